/*
 * Shows a horizontal, bottom-aligned row of rounded bars animated by an endlessly repeating linear
 * ValueAnimator from 0 to 1 over 1100 ms. The constructor builds the bars and registers an
 * EqualizerAnimationListener, which reads bars and maxHeight on each frame. The animation runs
 * only while the view is attached to a window.
 */
package R;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EqualizerView extends LinearLayout {
	/**
	 * Filled left to right in the constructor. The listener uses each bar's position in this list
	 * as its phase offset.
	 */
	public final ArrayList<View> bars = new ArrayList<>();

	public final ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);

	/**
	 * Held in dp; the listener converts it to pixels on every frame.
	 */
	public final int maxHeight;

	public final int barWidth;

	public EqualizerView(
			final Context c,
			final int bars,
			final int maxHeight,
			final int barWidth,
			final int color) {
		super(c);
		Intrinsics.checkNotNullParameter(c, "c");
		this.maxHeight = maxHeight;
		this.barWidth = barWidth;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.BOTTOM);
		for (int i = 0; i < bars; i++) {
			final View bar = new View(c);
			final GradientDrawable drawable = new GradientDrawable();
			drawable.setCornerRadius(UiHelpers.dpToPxFloat(c, 3));
			drawable.setColor(color);
			bar.setBackground(drawable);
			this.bars.add(bar);
			// The initial height of 10 dp lasts only until the first animation frame replaces it.
			final LinearLayout.LayoutParams lp =
					new LinearLayout.LayoutParams(
							UiHelpers.dpToPx(c, this.barWidth),
							UiHelpers.dpToPx(c, 10));
			lp.rightMargin = UiHelpers.dpToPx(c, 5);
			addView(bar, lp);
		}
		animator.setDuration(1100L);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(
				new EqualizerAnimationListener(this, c));
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		animator.start();
	}

	@Override
	public final void onDetachedFromWindow() {
		// Cancelling on detach stops layout requests on bars that are no longer shown.
		// onAttachedToWindow starts the animator again.
		animator.cancel();
		super.onDetachedFromWindow();
	}
}
