/*
 * A Runnable for PlayerActivity with three behaviours chosen by action code. Code 0 restarts
 * playback, and code 1 schedules a retry with a connection message. Any other code fades the
 * on-screen display to fully transparent over 400 ms.
 */
package R;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ro.clasicradio.newstv.PlayerActivity;

public final class PlayerActionTask implements Runnable {
	public final int action;

	public final PlayerActivity activity;

	public PlayerActionTask(
			final PlayerActivity activity,
			final int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void run() {
		final int i = this.action;
		final PlayerActivity activity = this.activity;
		switch (i) {
		case 0: {
			Intrinsics.checkNotNullParameter(activity, "this$0");
			activity.startPlayback();
			return;
		}
		case 1: {
			Intrinsics.checkNotNullParameter(activity, "this$0");
			activity.scheduleRetry("Conexiune întreruptă. Reîncercăm…");
			return;
		}
		default: {
			Intrinsics.checkNotNullParameter(activity, "this$0");
			final View osd = activity.osd;
			if (osd == null) {
				Intrinsics.throwUninitializedPropertyAccessException("osd");
			}
			// Only alpha is animated, so the view keeps its visibility and its place in the
			// layout.
			osd
					.animate()
					.alpha(0F)
					.setDuration(400L)
					.start();
			return;
		}
		}
	}
}
