package uts.sdk.modules.uniUsercapturescreen

import android.os.FileObserver

import io.dcloud.uts.compareTo
import io.dcloud.uts.minus

import java.io.File

/**
 * 监听指定路径中文件的创建
 */
open class ScreenFileObserver : FileObserver {
    /**
     * The watched directory is kept so the relative event path can be resolved to a full file
     * path.
     */
    private var screenFile: File;

    // 指定监听的目录
    constructor(screenFileStr: String) : super(screenFileStr) {
        screenFile = File(screenFileStr);
    }
    /**
     * 监听文件创建。
     */
    override fun onEvent(event: Int, path: String?) {
        // Only file creation with a known name is handled.
        if (event == CREATE && path != null) {
            // 防止onEvent被调用多次的问题
            val curr = System.currentTimeMillis() // 当前毫秒数
            // Events less than 1000 ms after the last accepted one are dropped, so a burst of
            // create events yields one callback.
            if (curr - lastObserverTime >= 1000) {
                lastObserverTime = curr;
                // path 是相对路径，不该用 path 的，其实 screenFile 目录（绝对路径）+path 就是截屏文件了
                val screenshotPath = File(screenFile, path).getPath();
                // 触发截屏回调
                listener?.invoke(OnUserCaptureScreenCallbackResult(path = screenshotPath))
            }
        }
    }
}
