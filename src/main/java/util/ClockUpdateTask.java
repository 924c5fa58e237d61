/*
 * A Runnable that writes the current time into the clock text with the given format, then posts
 * itself again on the same view for the start of the next minute, so the clock stays current while
 * the view is shown.
 */
package util;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ClockUpdateTask implements Runnable {
	public final TextView clock;

	public final SimpleDateFormat format;

	public final int action;

	public ClockUpdateTask(
			final TextView clock,
			final SimpleDateFormat format,
			final int action) {
		this.clock = clock;
		this.format = format;
		this.action = action;
	}

	@Override
	public final void run() {
		final long now = System.currentTimeMillis();
		clock.setText(format.format(new Date(now)));
		clock.postDelayed(this, 60000L - now % 60000L);
	}
}
