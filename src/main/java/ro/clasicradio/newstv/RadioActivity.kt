/*
 * The radio player: the radio stream with RadioPlayerListener, a status text, an EqualizerView and
 * the buttons made by UiHelpers.createButton, routed to RadioCallback. scheduleRetry posts
 * ActionTask(4, this), which calls runScheduledTask to start playback again.
 */
package ro.clasicradio.newstv

import R.ActionTask
import R.EqualizerView
import R.GradientView
import R.RadioCallback
import R.RadioPlayerListener
import R.UiHelpers
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import config.RadioConfigLoader

/**
 * Builds its views in code and plays the radio stream between onStart and onStop, audio only with
 * no surface. RadioPlayerListener gets both the player and the activity, and the three buttons
 * pass codes 0, 1 and 2 to RadioCallback. Unlike PlayerActivity, scheduleRetry has no cap, so a
 * dead stream is retried every RETRY_DELAY_MS for as long as the screen stays started.
 */
class RadioActivity : Activity() {
    @JvmField var player: ExoPlayer? = null
    /**
     * stopPlayback sets it back to false, so it never outlives the player it describes.
     */
    @JvmField var isPlaying = false
    /**
     * Counts scheduleRetry calls and is never reset here.
     */
    @JvmField var retryCount = 0
    lateinit var status: TextView
    lateinit var toggle: TextView
    lateinit var note: TextView
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = UiHelpers.dpToPx(this, 40)
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad / 2, pad, pad / 2)
        }
        column.addView(UiHelpers.createLiveHeader(this, true))
        column.addView(UiHelpers.createTextView(this, "Radio", 40f, true, 8))
        // Same text that startPlayback writes, so the screen reads the same before the first start
        // and after each restart.
        status = UiHelpers.createTextView(this, "Se conectează…", 22f, false, 8)
        column.addView(status)
        column.addView(EqualizerView(this, 12, 60, 8, UiHelpers.ACCENT_COLOR))
        val buttons = LinearLayout(this)
        toggle = UiHelpers.createButton(this, "Pauză", RadioCallback(this, 0))
        buttons.addView(toggle)
        buttons.addView(UiHelpers.createButton(this, "Înapoi", RadioCallback(this, 1)))
        buttons.addView(UiHelpers.createButton(this, "Site", RadioCallback(this, 2)))
        column.addView(buttons)
        val site = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        val qrSize = UiHelpers.dpToPx(this, 100)
        site.addView(ImageView(this).apply { setImageResource(R.drawable.qr) }, LinearLayout.LayoutParams(qrSize, qrSize))
        note = UiHelpers.createTextView(this, "", 18f, false, 8).apply { setPadding(pad / 2, 0, 0, 0) }
        // Width 0 with weight 1 gives the note all of the row beside the 100 dp QR image.
        site.addView(note, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        column.addView(site)
        val root = FrameLayout(this)
        root.addView(GradientView(this))
        root.addView(column)
        setContentView(root)
        // Puts the first remote key press on the pause button.
        toggle.requestFocus()
    }

    override fun onStart() {
        super.onStart()
        startPlayback()
    }

    override fun onStop() {
        stopPlayback()
        super.onStop()
    }

    fun startPlayback() {
        stopPlayback()
        status.text = "Se conectează…"
        player = ExoPlayer.Builder(this).build().apply {
            addListener(RadioPlayerListener(this, this@RadioActivity))
            setMediaItem(MediaItem.fromUri(RadioConfigLoader.RADIO_STREAM_URL))
            playWhenReady = true
            prepare()
        }
    }

    /**
     * stopPlayback clears the handler first, so repeated errors leave one pending restart, not a
     * queue of them.
     */
    fun scheduleRetry(message: String) {
        stopPlayback()
        retryCount++
        status.text = message
        handler.postDelayed(ActionTask(4, this), PlayerActivity.RETRY_DELAY_MS)
    }

    /**
     * Called by ActionTask(4, this) after the delay; it restarts from a fresh player.
     */
    fun runScheduledTask() = startPlayback()

    private fun stopPlayback() {
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        isPlaying = false
    }
}
