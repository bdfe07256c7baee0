package uts.sdk.modules.uniUsercapturescreen

import android.os.Environment

import io.dcloud.uts.UTSObject

import java.io.File

open class OnUserCaptureScreenCallbackResult(open var path: String? = null) : UTSObject()

var listener: ((res: OnUserCaptureScreenCallbackResult) -> Unit)? = null

var lastObserverTime: Number = 0

private var observer: ScreenFileObserver? = null

// Watches the screenshots folder, in place of the observer that an earlier call started.
fun onUserCaptureScreen(callback: (res: OnUserCaptureScreenCallbackResult) -> Unit) {
	listener = callback
	// Stopping the previous observer first leaves one watcher, so a screenshot is not reported
	// twice.
	observer?.stopWatching()
	observer = ScreenFileObserver(File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots").path).apply { startWatching() }
}
