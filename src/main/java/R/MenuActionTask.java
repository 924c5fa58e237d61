/*
 * A Runnable for MenuActivity's handler that calls startPlayback. The 0 case and the default case
 * do the same thing, so the action value does not change the outcome.
 */
package R;

import kotlin.jvm.internal.Intrinsics;

import ro.clasicradio.newstv.MenuActivity;

public final class MenuActionTask implements Runnable {
	public final int action;

	public final MenuActivity activity;

	public MenuActionTask(final MenuActivity activity, final int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void run() {
		final int i = this.action;
		final MenuActivity activity = this.activity;
		switch (i) {
		case 0: {
			Intrinsics.checkNotNullParameter(activity, "this$0");
			activity.startPlayback();
			return;
		}
		default: {
			Intrinsics.checkNotNullParameter(activity, "this$0");
			activity.startPlayback();
			return;
		}
		}
	}
}
