// Stand-in for the host runtime (no registry serves it): only the members that the plug-in calls.
// The host sets the current activity into UTSAndroid.activity.
package io.dcloud.uts

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson

open class UTSObject

abstract class UTSCallback {
    var fnJS: Any? = null
    abstract fun invoke(vararg args: Any?)
}

fun <T> _uA(vararg items: T) = arrayListOf(*items)

object console {
    fun log(vararg args: Any?) = println(args.joinToString(" "))
}

object JSON {
    inline fun <reified T> parse(text: String): T? = Gson().fromJson(text, T::class.java)
}

// A page's numbers are doubles.
operator fun Number.minus(other: Number): Number = toDouble() - other.toDouble()
operator fun Number.compareTo(other: Number) = toDouble().compareTo(other.toDouble())

object UTSAndroid {
    var activity: Activity? = null

    fun getUniActivity() = activity

    fun checkSystemPermissionGranted(activity: Activity, permissions: List<String>) =
        permissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    // The user answers the dialog later, so the outcome is read once the main looper runs.
    fun requestSystemPermission(activity: Activity, permissions: List<String>,
            success: (allRight: Boolean, granted: List<String>) -> Unit,
            fail: (doNotAskAgain: Boolean, denied: List<String>) -> Unit) {
        activity.requestPermissions(permissions.toTypedArray(), 0)
        Handler(Looper.getMainLooper()).post {
            val (granted, denied) = permissions.partition { checkSystemPermissionGranted(activity, listOf(it)) }
            if (granted.isNotEmpty()) success(denied.isEmpty(), granted)
            if (denied.isNotEmpty()) fail(false, denied)
        }
    }
}
