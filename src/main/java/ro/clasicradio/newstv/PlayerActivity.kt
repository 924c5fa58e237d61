/*
 * The full-screen TV player: the TV stream on a SurfaceView, a spinner with its text, the on-screen
 * display osd and the error view err. PlayerEventListener drives them; scheduleRetry restarts
 * playback after a delay and, past MAX_RETRIES, shows err with its two buttons.
 */
package ro.clasicradio.newstv

import R.PlayerActionTask
import R.PlayerCallback
import R.PlayerEventListener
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
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import config.RadioConfigLoader

/**
 * Builds its views in code in onCreate and plays only between onStart and onStop. Every failure
 * path goes through scheduleRetry, which releases the player. It then either shows the spinner
 * with the message and posts a restart, or shows err once retryCount passes MAX_RETRIES.
 * stopPlayback clears the handler each time, so at most one restart is pending.
 */
class PlayerActivity : Activity() {
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Made once per activity with codes 1 and 2; scheduleRetry posts a new PlayerActionTask with
     * code 0 instead.
     */
    @JvmField val retryRunnable = PlayerActionTask(this, 1)
    @JvmField val hideOsdRunnable = PlayerActionTask(this, 2)
    @JvmField var isPlaybackActive = false
    /**
     * Counts scheduleRetry calls. startPlayback never resets it, so the cap holds across restarts.
     */
    @JvmField var retryCount = 0
    lateinit var osd: View
    lateinit var err: View
    private lateinit var surface: SurfaceView
    private lateinit var spinner: View
    private lateinit var spinnerText: TextView
    private lateinit var errText: TextView
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = UiHelpers.dpToPx(this, 40)
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        surface = SurfaceView(this)
        root.addView(surface, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        osd = UiHelpers.createLiveHeader(this, true).apply { setPadding(pad, pad / 2, pad, 0) }
        root.addView(osd, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP))

        spinnerText = UiHelpers.createTextView(this, "", 20f, false, 8)
        spinner = centredColumn(ProgressBar(this), spinnerText)
        root.addView(spinner, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))

        errText = UiHelpers.createTextView(this, "", 22f, true, 8)
        val buttons = LinearLayout(this)
        buttons.addView(UiHelpers.createButton(this, "Reîncearcă", PlayerCallback(this, 1)))
        buttons.addView(UiHelpers.createButton(this, "Înapoi", PlayerCallback(this, 0)))
        err = centredColumn(errText, buttons)
        // Hidden at start and added last, so when shown it draws above the video, the osd and the
        // spinner.
        UiHelpers.setViewVisible(err, false)
        root.addView(err, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        setContentView(root)
    }

    private fun centredColumn(vararg views: View) = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val gap = UiHelpers.dpToPx(this@PlayerActivity, 16)
        views.forEach { addView(it, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { bottomMargin = gap }) }
    }

    override fun onStart() {
        super.onStart()
        startPlayback()
    }

    override fun onStop() {
        stopPlayback()
        super.onStop()
    }

    /**
     * A null text hides the text line and blanks it. For example, showSpinner(true, null) shows
     * the bare progress bar.
     */
    fun showSpinner(show: Boolean, text: String?) {
        UiHelpers.setViewVisible(spinner, show)
        UiHelpers.setViewVisible(spinnerText, text != null)
        spinnerText.text = text ?: ""
    }

    fun startPlayback() {
        // This also clears the handler, which drops any restart still waiting.
        stopPlayback()
        UiHelpers.setViewVisible(err, false)
        showSpinner(true, null)
        player = ExoPlayer.Builder(this).build().apply {
            setVideoSurfaceView(surface)
            addListener(PlayerEventListener(this@PlayerActivity, this))
            setMediaItem(MediaItem.fromUri(RadioConfigLoader.TV_STREAM_URL))
            playWhenReady = true
            prepare()
        }
    }

    fun scheduleRetry(message: String) {
        stopPlayback()
        // With MAX_RETRIES 3, calls one to three each post a restart after 5 s, with the message
        // under the spinner. The fourth call makes retryCount 4 and shows err instead.
        retryCount++
        if (retryCount > MAX_RETRIES) {
            showSpinner(false, null)
            errText.text = message
            UiHelpers.setViewVisible(err, true)
            // err itself is a plain LinearLayout, so this moves focus to a focusable child, which
            // keeps a remote's keys working on the error view.
            err.requestFocus()
            return
        }
        showSpinner(true, message)
        handler.postDelayed(PlayerActionTask(this, 0), RETRY_DELAY_MS)
    }

    private fun stopPlayback() {
        // Removes every callback posted to handler, whatever posted it, before the player is
        // released.
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
    }

    companion object {
        const val MAX_RETRIES = 3
        /**
         * RadioActivity waits the same delay between its retries.
         */
        const val RETRY_DELAY_MS = 5000L
    }
}
