/*
 * A callback for PlayerActivity, invoked through a(). Action 0 finishes the activity, while any
 * other code resets retryCount to zero and restarts playback. Both paths return H.d_2.a.
 */
package R;

import ro.clasicradio.newstv.PlayerActivity;

public final class PlayerCallback extends N.b_2 implements M.a_2 {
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
	public final H.d_2 a() {
		final H.d_2 unit = H.d_2.a;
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
