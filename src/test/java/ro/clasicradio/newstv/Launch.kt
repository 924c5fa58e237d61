/*
 * The start command's host: under Robolectric it starts MenuActivity from its launcher intent,
 * sends each key of -Dkeys (e.g. DPAD_DOWN,DPAD_CENTER) to the activity in front, lets the main
 * looper run -Dsettle ms between keys, prints each screen's activity and visible texts and saves a
 * PNG of it under target/. Only -Dtest=Launch runs it.
 */
package ro.clasicradio.newstv

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import views.viewTree
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Runs the main looper in 100 ms steps, with a little real time for the players' threads. */
fun runLooper(limitMs: Long, until: () -> Boolean = { false }): Boolean {
    val end = SystemClock.uptimeMillis() + limitMs
    while (SystemClock.uptimeMillis() < end) {
        if (until()) return true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    return until()
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    private val screens = ArrayList<ActivityController<out Activity>>()
    private var shot = 0

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // A remote's keys put the screen out of touch mode, as on a TV.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        open(context.packageManager.getLeanbackLaunchIntentForPackage(context.packageName)!!)
        val settle = System.getProperty("settle", "3000").toLong()
        runLooper(settle)
        show("start")
        for (key in System.getProperty("keys", "").split(',').filter { it.isNotBlank() }) {
            press(KeyEvent.keyCodeFromString("KEYCODE_" + key.trim()))
            runLooper(settle)
            follow()
            runLooper(settle)
            show(key)
        }
    }

    private fun front() = screens.last().get()

    private fun open(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        screens.lastOrNull()?.pause()?.stop()
        screens.add(Robolectric.buildActivity(cls, intent).setup())
    }

    /** Opens what the front activity started, or returns to the one below a finished one. */
    private fun follow() {
        val started = shadowOf(front()).nextStartedActivity
        if (started != null) {
            open(started)
        } else if (front().isFinishing && screens.size > 1) {
            screens.removeAt(screens.size - 1).pause().stop().destroy()
            screens.last().restart().start().resume()
        }
    }

    /** As a device's input stage does: the key goes to the focused view, and arrows move focus. */
    private fun press(code: Int) {
        val activity = front()
        val handled = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code)) or
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        val direction = when (code) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> return
        }
        if (handled) return
        val root = activity.window.decorView
        val focused = root.findFocus()
        if (focused == null) root.requestFocus(direction) else focused.focusSearch(direction)?.requestFocus(direction)
    }

    private fun show(step: String) {
        val activity = front()
        val root = activity.window.decorView
        val texts = root.viewTree.filter { it is TextView && it.isShown && it.text.isNotEmpty() }
            .map { (it as TextView).text.toString() + if (it.hasFocus() || it.parent.let { p -> p is View && p.isFocused }) " [focus]" else "" }
        println("== $step: ${activity.javaClass.simpleName} ${texts.toList()}")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen-${shot++}-${activity.javaClass.simpleName}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.path}")
    }
}
