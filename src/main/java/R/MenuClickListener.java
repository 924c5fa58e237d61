/*
 * A single click listener shared across several uses, which picks its behaviour from the action
 * code. Code 0 opens PlayerActivity from a MenuActivity, code 1 opens RadioActivity, and any other
 * code treats target as a Function0 and calls its invoke().
 */
package R;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ro.clasicradio.newstv.MenuActivity;
import ro.clasicradio.newstv.PlayerActivity;
import ro.clasicradio.newstv.RadioActivity;

public final class MenuClickListener implements View.OnClickListener {
	public final int action;

	/**
	 * The runtime type must match action: a MenuActivity for 0 and 1, a Function0 for anything
	 * else. Otherwise the cast throws ClassCastException.
	 */
	public final Object target;

	public MenuClickListener(final int action, final Object target) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(final View v) {
		final int i = this.action;
		final Object target = this.target;
		switch (i) {
		case 0: {
			final Context activity = (MenuActivity) target;
			Intrinsics.checkNotNullParameter(activity, "this$0");
			activity.startActivity(new Intent(activity, PlayerActivity.class));
			return;
		}
		case 1: {
			final Context activity = (MenuActivity) target;
			Intrinsics.checkNotNullParameter(activity, "this$0");
			activity.startActivity(new Intent(activity, RadioActivity.class));
			return;
		}
		default: {
			final Function0<?> onClick = (Function0<?>) target;
			Intrinsics.checkNotNullParameter(onClick, "$onClick");
			onClick.invoke();
			return;
		}
		}
	}
}
