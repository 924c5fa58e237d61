/*
 * A callback for RadioActivity, invoked through invoke(), which delegates to perform() and returns
 * Unit.INSTANCE. Action 0 toggles playback and action 1 finishes the activity. Any other code tries
 * to open the configured site URL in a browser and writes the result into the note text.
 */
package R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.media3.common.Player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ro.clasicradio.newstv.RadioActivity;

import config.RadioConfigLoader;

public final class RadioCallback extends Lambda<Unit> implements Function0<Unit> {
	public final int action;

	public final RadioActivity activity;

	public RadioCallback(
			final RadioActivity activity,
			final int action) {
		super(0);
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final Unit invoke() {
		final Unit unit = Unit.INSTANCE;
		// All three branches call perform(); the action code is only examined there.
		switch (this.action) {
		case 0:
			perform();
			return unit;
		case 1:
			perform();
			return unit;
		default:
			perform();
			return unit;
		}
	}

	public final void perform() {
		final int i = this.action;
		switch (i) {
		case 0: {
			final RadioActivity activity = this.activity;
			final Player player = activity.player;
			// Pauses only while the activity's own isPlaying flag is set. The flag, the status
			// text and the toggle text are updated together, so they stay in step.
			if (player != null && activity.isPlaying) {
				player.pause();
				activity.isPlaying = false;
				final TextView status = activity.status;
				if (status == null) {
					Intrinsics.throwUninitializedPropertyAccessException("status");
				}
				status.setText("Pauză");
				final TextView toggle = activity.toggle;
				if (toggle == null) {
					Intrinsics.throwUninitializedPropertyAccessException("toggle");
				}
				toggle.setText("Redare");
			} else if (player != null && !activity.isPlaying
					&& player.getPlaybackState() == Player.STATE_READY) {
				// Resumes directly only when the player is already READY. A player that is idle,
				// buffering or ended falls through to the rebuild branch.
				player.play();
				activity.isPlaying = true;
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
			} else {
				// Also covers a null player. The retry counter is reset before startPlayback, so
				// this attempt begins from zero.
				activity.retryCount = 0;
				activity.startPlayback();
			}
			return;
		}
		case 1: {
			this.activity.finish();
			return;
		}
		default: {
			final RadioActivity activity = this.activity;
			final Intent intent =
					new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(RadioConfigLoader.SITE_URL));
			try {
				// resolveActivity returns null when no installed app handles ACTION_VIEW for the
				// URL. Throwing here routes that case into the catch block's fallback text.
				if (intent.resolveActivity(activity.getPackageManager()) == null) {
					throw new ActivityNotFoundException();
				}
				activity.startActivity(intent);
				final TextView note = activity.note;
				if (note == null) {
					Intrinsics.throwUninitializedPropertyAccessException("note");
				}
				note.setText("Se deschide site-ul în browser.");
			} catch (final Exception ignore) {
				// Also catches failures thrown by startActivity itself, so any launch problem
				// shows the QR and site-label hint.
				final TextView note = activity.note;
				if (note == null) {
					Intrinsics.throwUninitializedPropertyAccessException("note");
				}
				note.setText(
						"Acest televizor nu are browser. Scanează codul QR cu telefonul sau scrie "
								+ RadioConfigLoader.SITE_LABEL
								+ " în browser.");
			}
			return;
		}
		}
	}
}
