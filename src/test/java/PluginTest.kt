/*
 * Drives the plug-in under Robolectric: a Page plays the JavaScript callback and queues what it is
 * handed, and each test calls a plug-in function and then reads that queue. Permission outcomes
 * are posted to the main looper, so a test grants the permission before idleMainLooper runs that
 * check. HostExample makes the same calls in order and prints the results.
 */
import android.Manifest
import android.app.Activity
import android.graphics.Region
import android.os.Build
import android.os.Environment
import android.os.FileObserver.*
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.tracing.`Trace$$ExternalSyntheticApiModelOutline0` as Outline
import androidx.viewpager2.widget.ViewPager2
import androidx.webkit.internal.`ApiHelperForN$$ExternalSyntheticApiModelOutline5` as Builders
import com.google.gson.Gson
import io.dcloud.uts.*
import java.io.File
import java.util.concurrent.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import uts.sdk.modules.androidDeviceid.*
import uts.sdk.modules.uniUsercapturescreen.*

// A page's function: keeps what the plug-in hands it.
class Page : UTSCallback() {
    // A blocking queue lets the test wait for answers that are delivered from another thread.
    val answers = LinkedBlockingQueue<Any>()
    override fun invoke(vararg args: Any?) = answers.put(args[0])
    // Gives null if no answer comes within five seconds, so a missing callback fails an assertion
    // instead of hanging the test.
    fun next(): Any? = answers.poll(5, TimeUnit.SECONDS)
}

/**
 * This is the folder that onUserCaptureScreen watches; mkdirs makes sure it exists before a test
 * writes into it.
 */
fun screenshots() = File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots").apply { mkdirs() }

@RunWith(RobolectricTestRunner::class)
class PluginTest {
    /**
     * JUnit makes a new PluginTest for each test, so each test gets its own activity, which is
     * also stored where the plug-in looks it up.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().also { UTSAndroid.activity = it }
    private val per = Manifest.permission.CAMERA
    private val page = Page()

    /**
     * Takes the next queued answer as the Device, so an unread earlier answer would break the
     * cast.
     */
    private fun device(): Device {
        getDeviceIdByJs(page)
        return page.next() as Device
    }

    @Test fun register_gives_client_id() {
        assertEquals("", device().clientId)
        registerByJs()
        assertNotEquals("", device().clientId)
    }

    @Test fun check_and_request_permission() {
        assertFalse(isHavePermisionByJs(per))
        requestPermisonByJs(per, page)
        assertArrayEquals(arrayOf(per), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        // The posted check runs only when the looper idles; nothing has been granted, so the page
        // gets false.
        idleMainLooper()
        assertEquals(false, page.next())
        requestPermisonByJs(per, page)
        // Granting after the request but before idling plays the user allowing the dialog, because
        // the outcome is read only when the looper runs.
        shadowOf(activity.application).grantPermissions(per)
        idleMainLooper()
        assertEquals(true, page.next())
        assertTrue(isHavePermisionByJs(per))
        val last = shadowOf(activity).lastRequestedPermission
        // Once the permission is granted, the answer is true without idling, and assertSame shows
        // that no new request was made.
        requestPermisonByJs(per, page)
        assertEquals(true, page.next())
        assertSame(last, shadowOf(activity).lastRequestedPermission)
    }

    @Test fun device_id() {
        val first = device()
        assertEquals(Build.BRAND, first.brand)
        assertEquals(Build.MODEL, first.model)
        // gUID stays the same across calls because getGUID keeps it in the oaid shared
        // preferences.
        assertEquals(first.gUID!!, device().gUID)
        val cached = page.fnJS
        // A JSON holding only brand yields a Device whose model is null, and the page's fnJS is
        // left untouched.
        MyListenerByJs(page).onLoadDataByJs("""{"brand":"b"}""")
        assertNull((page.next() as Device).model)
        assertSame(cached, page.fnJS)
    }

    @Test fun reports_new_screenshot() {
        val dir = screenshots()
        // lastObserverTime is shared top-level state, so it is reset to keep an earlier event from
        // holding this one inside the one-second window.
        lastObserverTime = 0
        onUserCaptureScreen { page.invoke(it.path) }
        File(dir, "a.png").writeText("png")
        assertEquals("$dir/a.png", page.next())
    }

    @Test fun only_first_creation_within_a_second() {
        lastObserverTime = 0
        // Setting listener directly and calling onEvent by hand tests the filtering without
        // starting a watcher.
        listener = { page.invoke(it.path) }
        val observer = ScreenFileObserver("/shots")
        observer.onEvent(MODIFY, "a.png")
        observer.onEvent(CREATE, null)
        observer.onEvent(CREATE, "b.png")
        observer.onEvent(CREATE, "c.png")
        // MODIFY and the null name are ignored, b.png is reported, and c.png is dropped because it
        // comes within a second of b.png; every call runs on this thread, so the queue can be read
        // at once.
        assertEquals(listOf("/shots/b.png"), page.answers.toList())
    }

    @Test fun framework_calls() {
        val region = Region(0, 0, 9, 9)
        assertEquals(region, Outline.m(mapOf(region to View(activity))).getRegionAt(0))
        val editor = EditorInfo()
        Outline.m(editor, arrayOf("image/png"))
        assertArrayEquals(arrayOf("image/png"), editor.contentMimeTypes)
        Outline.m(editor, null)
        assertNull(editor.contentMimeTypes)
        assertEquals("hi", Outline.m("hi", null).data)
        // Views keep attribute data only while debugging them is on.
        val gravity = intArrayOf(android.R.attr.gravity)
        val styled = activity.obtainStyledAttributes(null, gravity, 0, android.R.style.Widget_Button)
        val recycler = RecyclerView(activity)
        val pager = ViewPager2(activity)
        View.sDebugViewAttributes = true
        Outline.m(recycler, activity, gravity, null, styled, 0, 0)
        Outline.m(pager, activity, gravity, null, styled, 0, 0)
        assertTrue(recycler.attributeSourceResourceMap.containsKey(gravity[0]))
        assertTrue(pager.attributeSourceResourceMap.containsKey(gravity[0]))
        // The flag is static, so it is turned off again for the tests that run later.
        View.sDebugViewAttributes = false
    }

    @Test fun fresh_tracing_builder() {
        assertNotSame(Builders.m(), Builders.m())
        assertNotNull(Builders.m().build())
    }
}

// Plays the host: hands the plug-in an activity and calls it as a page would.
@RunWith(RobolectricTestRunner::class)
class HostExample {
    /**
     * It has no assertions, so it fails only when a call throws; registerByJs comes first so that
     * the printed device carries a client id.
     */
    @Test fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UTSAndroid.activity = activity
        registerByJs()
        val per = Manifest.permission.CAMERA
        println("isHavePermisionByJs: " + isHavePermisionByJs(per))
        val permission = Page()
        requestPermisonByJs(per, permission)
        shadowOf(activity.application).grantPermissions(per) // the user allows it
        idleMainLooper()
        println("requestPermisonByJs: " + permission.next())
        val device = Page()
        getDeviceIdByJs(device)
        println("getDeviceIdByJs: " + Gson().toJson(device.next()))
        val dir = screenshots()
        val shot = Page()
        onUserCaptureScreen { shot.invoke(it.path) }
        File(dir, "Screenshot_1.png").writeText("png")
        println("onUserCaptureScreen: " + shot.next())
        println("WebMessage: " + Outline.m("hello", null).data)
        println("TracingConfig: " + Builders.m().build())
    }
}
