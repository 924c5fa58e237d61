/*
 * Reacts to player state changes and errors by updating the activity's spinner, error view and
 * on-screen display, and by arming or cancelling retries through the activity's handler. The
 * activity owns the shared state: isPlaybackActive, retryCount and the runnables. This listener
 * only reads and sets them. Errors other than falling behind the live window go to the activity's
 * retry path with a message chosen by network state.
 */
package R

import android.content.Context
import android.net.ConnectivityManager
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import ro.clasicradio.newstv.PlayerActivity

/**
 * ExoPlayer event listener — handles playback state changes and error recovery.
 */
class PlayerEventListener(
    @JvmField val activity: PlayerActivity,
    @JvmField val player: ExoPlayer
) : Player.Listener {

    /**
     * BUFFERING → shows the spinner and arms the retry timer (12 s once playback
     *             has started, 25 s before that).
     * READY     → clears the retry state, hides the error view and shows the OSD
     *             for 3.5 s.
     * ENDED     → schedules a retry.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                // The loading text appears only after playback has been active once; before the
                // first READY the spinner shows with no text.
                activity.showSpinner(true, if (activity.isPlaybackActive) "Se încarcă…" else null)
                // Removing before posting keeps at most one retry pending, so repeated buffering
                // restarts the countdown instead of stacking retries.
                activity.handler.removeCallbacks(activity.retryRunnable)
                activity.handler.postDelayed(
                    activity.retryRunnable,
                    if (activity.isPlaybackActive) 12_000L else 25_000L
                )
            }
            Player.STATE_READY -> {
                // Cancels the timer armed during buffering, so a stream that recovers is not
                // retried.
                activity.handler.removeCallbacks(activity.retryRunnable)
                // Setting this flag switches later buffering to the shorter 12 s timeout and the
                // loading text.
                activity.isPlaybackActive = true
                activity.retryCount = 0
                activity.showSpinner(false, null)
                UiHelpers.setViewVisible(activity.err, false)
                activity.osd.apply {
                    // Cancelling first stops a running fade-out from overriding the restored
                    // opacity.
                    animate().cancel()
                    alpha = 1f
                }
                // Re-posting restarts the 3.5 s window each time playback becomes ready.
                activity.handler.removeCallbacks(activity.hideOsdRunnable)
                activity.handler.postDelayed(activity.hideOsdRunnable, 3500)
            }
            Player.STATE_ENDED -> {
                activity.scheduleRetry("Transmisia s-a oprit. Reîncercăm…")
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        when (error.errorCode) {
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                // Falling behind the live window is handled in place by seeking to the default
                // position and preparing again, without counting a retry.
                player.seekToDefaultPosition()
                player.prepare()
            }
            else -> {
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A null active network counts as offline.
                val isOnline = cm.activeNetworkInfo?.isConnected == true
                val reason = if (isOnline) "Reconectare…" else "Fără conexiune la internet. Reîncercăm…"
                activity.scheduleRetry(reason)
            }
        }
    }
}
