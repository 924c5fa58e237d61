/*
 * One test a job, through the activities as the app joins them, against the stand-in server.
 */
package ro.clasicradio.newstv

import R.ActionTask
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import config.RadioConfigLoader
import coroutine.BaseContinuation
import coroutine.Continuation
import coroutine.SuspendBlockContinuation
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import views.viewTree
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class AppTest {
    companion object {
        /**
         * Lazy, so the server starts on first use and only once for all tests.
         */
        val base: String by lazy {
            // Port 0 lets the system pick a free port; the socket is closed before StreamServer
            // binds the same number.
            val port = ServerSocket(0).use { it.localPort }
            // By name: kotlinc finds no Java class whose folder differs from its package; javac builds it after.
            Class.forName("stubs.StreamServer").getMethod("main", Array<String>::class.java).invoke(null, arrayOf("$port"))
            "http://127.0.0.1:$port"
        }
    }

    @Before
    fun streams() {
        RadioConfigLoader.TV_STREAM_URL = "$base/tv"
        RadioConfigLoader.RADIO_STREAM_URL = "$base/radio"
        // A 404 path, so the fetch that each MenuActivity starts fails and leaves the config as
        // the test set it.
        System.setProperty("config.url", "$base/missing")
    }

    /**
     * Depth-first search of this view and its descendants. first throws NoSuchElementException
     * when no TextView has exactly that text.
     */
    private fun View.text(s: String) = viewTree.first { it is TextView && it.text.toString() == s }

    @Test
    fun menuShowsClockAndCardsOpenTheirScreens() {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        val root = menu.window.decorView
        assertTrue(root.viewTree.any { it is TextView && Regex("\\d\\d:\\d\\d").matches(it.text) })
        (root.text("Televiziune").parent as View).performClick()
        // nextStartedActivity takes the intent off the queue, so the next check sees only the
        // Radio click.
        assertEquals(PlayerActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        (root.text("Radio").parent as View).performClick()
        assertEquals(RadioActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }

    @Test
    fun configLoadsCachesAndIgnoresFailures() {
        RadioConfigLoader.SITE_URL = "site"
        // Only site_label is in the JSON, so SITE_URL keeps "site".
        RadioConfigLoader.load(JSONObject("""{"site_label":"label"}"""))
        assertEquals("site", RadioConfigLoader.SITE_URL)
        assertEquals("label", RadioConfigLoader.SITE_LABEL)

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
        // The fetch of the 404 path changes nothing and stores nothing.
        ActionTask(3, prefs).run()
        assertEquals("label", RadioConfigLoader.SITE_LABEL)
        assertEquals(null, prefs.getString("json", null))

        System.setProperty("config.url", "$base/tv-config.json")
        ActionTask(3, prefs).run()
        // The server's config sets site_url to base plus "/", and the fetched JSON is cached under
        // "json".
        assertEquals(base + "/", RadioConfigLoader.SITE_URL)
        assertTrue(prefs.getString("json", "")!!.contains("\"radio_stream_url\""))

        // At start the menu applies the cached config before anything is fetched.
        prefs.edit().putString("json", """{"site_label":"cached"}""").commit()
        System.setProperty("config.url", "$base/missing")
        // The menu's own fetch hits the 404 path, so only the cached label can have set
        // SITE_LABEL.
        Robolectric.buildActivity(MenuActivity::class.java).setup()
        assertEquals("cached", RadioConfigLoader.SITE_LABEL)
    }

    @Test
    fun playerShowsAndFadesTheOsd() {
        val player = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
        assertTrue(runLooper(20_000) { player.isPlaybackActive })
        assertEquals(1f, player.osd.alpha)
        // Each READY restarts the 3.5 s window, so the fade may come a little later.
        assertTrue(runLooper(15_000) { player.osd.alpha == 0f })
    }

    @Test
    fun playerRetriesThenOffersRetryAndBack() {
        RadioConfigLoader.TV_STREAM_URL = "$base/missing"
        val player = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
        // Each failed start goes through scheduleRetry: three 5 s restarts, then a fourth call
        // shows err, well inside 60 s of looper time.
        assertTrue(runLooper(60_000) { player.err.visibility == View.VISIBLE })
        assertEquals(PlayerActivity.MAX_RETRIES + 1, player.retryCount)
        player.err.text("Reîncearcă").performClick()
        // The Retry button starts over from zero and hides err as GONE.
        assertEquals(0, player.retryCount)
        assertEquals(View.GONE, player.err.visibility)
        player.err.text("Înapoi").performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun radioPlaysTogglesAndShowsTheSiteNote() {
        RadioConfigLoader.SITE_LABEL = "radio.label"
        val radio = Robolectric.buildActivity(RadioActivity::class.java).setup().get()
        assertTrue(runLooper(20_000) { radio.status.text == "În direct" })
        radio.toggle.performClick()
        assertEquals("Pauză" to "Redare", radio.status.text to radio.toggle.text)
        radio.toggle.performClick()
        assertEquals("În direct" to "Pauză", radio.status.text to radio.toggle.text)
        radio.window.decorView.text("Site").performClick()
        assertTrue(radio.note.text.contains("radio.label"))
    }

    @Test
    fun radioRetriesAfterAnError() {
        RadioConfigLoader.RADIO_STREAM_URL = "$base/missing"
        val radio = Robolectric.buildActivity(RadioActivity::class.java).setup().get()
        // Each retry waits 5 s, so two fit easily in 30 s of looper time.
        assertTrue(runLooper(30_000) { radio.retryCount >= 2 })
        assertEquals("Conexiune întreruptă. Reîncercăm…", radio.status.text)
    }

    @Test
    fun blockRunnerRunsOnceThenReturnsThenThrows() {
        val receiver = object : Continuation {}
        var seen: List<Any?> = emptyList()
        // The block records what it receives and returns "ran".
        val runner = SuspendBlockContinuation(receiver, receiver) { r, c -> seen = listOf(r, c); "ran" }
        val asBase: BaseContinuation = runner
        assertEquals("ran", asBase.invokeSuspend(Unit))
        assertEquals(listOf(receiver, runner), seen)
        // A second call returns its argument unchanged, and a third throws.
        assertEquals("done", asBase.invokeSuspend("done"))
        assertTrue(runCatching { asBase.invokeSuspend(Unit) }.isFailure)
    }

    @Test
    fun viewTreeWalksDepthFirstAndCharsetIsUtf8() {
        val c = RuntimeEnvironment.getApplication()
        val root = LinearLayout(c)
        val a = View(c)
        val group = FrameLayout(c)
        val b = View(c)
        val d = View(c)
        group.addView(b)
        root.addView(a); root.addView(group); root.addView(d)
        // Pre-order: each parent comes before its children, and group's child b comes before
        // group's sibling d.
        assertEquals(listOf(root, a, group, b, d), root.viewTree.toList())
        assertEquals(listOf(b), b.viewTree.toList())
        assertEquals(kotlin.text.Charsets.UTF_8, util.Charsets.UTF_8)
    }
}
