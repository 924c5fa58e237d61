/*
 * A callback for PlayerActivity, invoked through invoke(). Action 0 finishes the activity, while
 * any other code resets retryCount to zero and restarts playback. Both paths return Unit.INSTANCE.
 */
package R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ro.clasicradio.newstv.PlayerActivity;

public final class PlayerCallback extends Lambda<Unit> implements Function0<Unit> {
	public final int action;

	public final PlayerActivity activity;

	public PlayerCallback(
			final PlayerActivity activity,
			final int action) {
		super(0);
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final Unit invoke() {
		final Unit unit = Unit.INSTANCE;
		final PlayerActivity activity = this.activity;
		switch (this.action) {
		case 0:
			activity.finish();
			break;
		default:
			activity.retryCount = 0;
			activity.startPlayback();
			break;
		}
		return unit;
	}
}
