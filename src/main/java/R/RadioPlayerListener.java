/*
 * Mirrors ExoPlayer state into RadioActivity. When playback becomes ready with playWhenReady set,
 * it marks the activity as playing, clears retryCount, and sets the status and toggle texts. When
 * the stream ends or an error occurs, it calls scheduleRetry with the connection message.
 */
package R;

import android.widget.TextView;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

import ro.clasicradio.newstv.RadioActivity;

public final class RadioPlayerListener implements Player.Listener {
	public final ExoPlayer player;

	public final RadioActivity activity;

	public RadioPlayerListener(
			final ExoPlayer player,
			final RadioActivity activity) {
		this.player = player;
		this.activity = activity;
	}

	@Override
	public final void onPlaybackStateChanged(final int s) {
		final RadioActivity activity = this.activity;
		// READY alone is not enough, because a paused player can also be READY. playWhenReady is
		// what separates actual playback from a paused state.
		if (s == Player.STATE_READY && player.getPlayWhenReady()) {
			activity.isPlaying = true;
			activity.retryCount = 0;
			final TextView status = activity.status;
			if (status == null) {
				Intrinsics.throwUninitializedPropertyAccessException("status");
			}
			status.setText("În direct");
			final TextView toggle = activity.toggle;
			if (toggle == null) {
				Intrinsics.throwUninitializedPropertyAccessException("toggle");
			}
			toggle.setText("Pauză");
		}
		// A stream reaching ENDED is handled the same way as a dropped connection.
		if (s == Player.STATE_ENDED) {
			activity.scheduleRetry("Conexiune întreruptă. Reîncercăm…");
		}
	}

	@Override
	public final void onPlayerError(final PlaybackException e) {
		Intrinsics.checkNotNullParameter(e, "e");
		final RadioActivity activity = this.activity;
		activity.scheduleRetry("Conexiune întreruptă. Reîncercăm…");
	}
}
