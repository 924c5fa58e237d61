/*
 * The launcher screen: a gradient backdrop, the live header, a live preview of the TV
 * stream under a poster that MenuPlayerListener hides on the first frame, and the TV and Radio
 * cards. At start it applies the cached config and fetches a fresh one on a background thread.
 */
package ro.clasicradio.newstv

import R.ActionTask
import R.GlowFocusListener
import R.GradientView
import R.MenuClickListener
import R.MenuPlayerListener
import R.UiHelpers
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import config.RadioConfigLoader
import org.json.JSONObject

/**
 * Builds the whole screen in code in onCreate, with no layout file. The preview player exists only
 * between onStart and onStop: startPlayback makes an ExoPlayer on the SurfaceView for the TV URL
 * read at that moment, and stopPlayback releases it. Card clicks go to MenuClickListener with an
 * action code. Card focus changes go to GlowFocusListener with that card's glow layer.
 */
class MenuActivity : Activity() {
    /**
     * Main-thread handler. onStop clears every callback and message posted to it, so nothing
     * queued runs on a stopped screen.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    lateinit var poster: ImageView
    private lateinit var surface: SurfaceView
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences("config", MODE_PRIVATE)
        // A cached config that no longer parses is left as it is; the fetch replaces it.
        prefs.getString("json", null)?.let { runCatching { RadioConfigLoader.load(JSONObject(it)) } }
        // Starts after the cached JSON is applied, so a failed fetch leaves the cached or default
        // values. The fetch races with onStart: the first preview uses a newly fetched TV URL only
        // if the fetch has already loaded it by then.
        Thread(ActionTask(3, prefs)).start()

        val pad = UiHelpers.dpToPx(this, 40)
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad / 2, pad, pad / 2)
        }
        column.addView(UiHelpers.createLiveHeader(this, true))
        val preview = FrameLayout(this)
        surface = SurfaceView(this)
        preview.addView(surface, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        poster = ImageView(this).apply {
            setImageResource(R.drawable.poster)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // Added after the surface, so the FrameLayout draws the poster over the video until it is
        // hidden.
        preview.addView(poster, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // Height 0 with weight 1 gives the preview all the height that the header and the 110 dp
        // card row leave.
        column.addView(preview, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f).apply {
            topMargin = pad / 2
            bottomMargin = pad / 2
        })
        // The row is the column's last child, so GlowFocusListener raising it keeps the order.
        val row = LinearLayout(this)
        row.addView(createCard("Televiziune", 0))
        row.addView(createCard("Radio", 1))
        column.addView(row, LinearLayout.LayoutParams(MATCH_PARENT, UiHelpers.dpToPx(this, 110)))

        val root = FrameLayout(this)
        root.addView(GradientView(this))
        root.addView(column)
        setContentView(root)
    }

    private fun createCard(label: String, action: Int): FrameLayout {
        val card = FrameLayout(this)
        val glow = View(this).apply {
            background = UiHelpers.createRoundedBackground(this@MenuActivity, UiHelpers.ACCENT_LIGHT_COLOR)
            alpha = 0f
        }
        card.addView(glow, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        val face = UiHelpers.createTextView(this, label, 28f, true, 8).apply {
            gravity = Gravity.CENTER
            background = UiHelpers.createRoundedBackground(this@MenuActivity, Color.argb(60, 255, 255, 255))
        }
        // The face sits 4 dp inside the card, so the glow layer under it shows as a 4 dp rim once
        // its alpha is raised from 0.
        val inset = UiHelpers.dpToPx(this, 4)
        card.addView(face, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply { setMargins(inset, inset, inset, inset) })
        // Without focus, a remote could not reach the card and the focus listener would never
        // fire.
        card.isFocusable = true
        card.onFocusChangeListener = GlowFocusListener(glow)
        card.setOnClickListener(MenuClickListener(action, this))
        // Width 0 with weight 1 splits the row evenly between the two cards, each with 12 dp (3 ×
        // 4 dp) on both sides.
        card.layoutParams = LinearLayout.LayoutParams(0, MATCH_PARENT, 1f).apply { setMargins(inset * 3, 0, inset * 3, 0) }
        return card
    }

    override fun onStart() {
        super.onStart()
        startPlayback()
    }

    override fun onStop() {
        handler.removeCallbacksAndMessages(null)
        stopPlayback()
        super.onStop()
    }

    /**
     * Releases any previous player first, so repeated calls never keep two players. It also shows
     * the poster again, so a restarted preview begins behind it.
     */
    fun startPlayback() {
        stopPlayback()
        UiHelpers.setViewVisible(poster, true)
        player = ExoPlayer.Builder(this).build().apply {
            setVideoSurfaceView(surface)
            addListener(MenuPlayerListener(this@MenuActivity))
            setMediaItem(MediaItem.fromUri(RadioConfigLoader.TV_STREAM_URL))
            playWhenReady = true
            prepare()
        }
    }

    fun stopPlayback() {
        player?.release()
        player = null
    }
}
