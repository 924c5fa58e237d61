/*
 * Handles player events for MenuActivity. On an error it stops playback and posts a MenuActionTask
 * that restarts it 20 seconds later. When the first video frame renders, it hides the poster
 * image.
 */
package R;

import android.widget.ImageView;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import kotlin.jvm.internal.Intrinsics;

import ro.clasicradio.newstv.MenuActivity;

public final class MenuPlayerListener implements Player.Listener {
	public final MenuActivity activity;

	public MenuPlayerListener(final MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPlayerError(final PlaybackException e) {
		Intrinsics.checkNotNullParameter(e, "e");
		final MenuActivity activity = this.activity;
		activity.stopPlayback();
		activity.handler.postDelayed(
				new MenuActionTask(activity, 1),
				20000L);
	}

	@Override
	public final void onRenderedFirstFrame() {
		// The poster stays in place until video frames actually appear.
		final ImageView poster = activity.poster;
		if (poster == null) {
			Intrinsics.throwUninitializedPropertyAccessException("poster");
		}
		UiHelpers.setViewVisible(poster, false);
	}
}
