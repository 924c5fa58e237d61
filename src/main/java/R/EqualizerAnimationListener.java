/*
 * Drives the bars of an EqualizerView on every frame of its animator. Each bar's height follows a
 * sine of the animated fraction, offset by the bar's index. The new height is written into the
 * bar's layout params, and requestLayout applies it.
 */
package R;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class EqualizerAnimationListener
implements ValueAnimator.AnimatorUpdateListener {
	public final EqualizerView equalizer;

	public final Context context;

	public EqualizerAnimationListener(
			final EqualizerView equalizer,
			final Context context) {
		this.equalizer = equalizer;
		this.context = context;
	}

	@Override
	public final void onAnimationUpdate(final ValueAnimator a) {
		final EqualizerView equalizer = this.equalizer;
		Intrinsics.checkNotNullParameter(equalizer, "this$0");
		final Context c = context;
		Intrinsics.checkNotNullParameter(c, "$c");
		Intrinsics.checkNotNullParameter(a, "a");
		final float t = a.getAnimatedFraction();
		int i = 0;
		for (final View bar : equalizer.bars) {
			// Each bar is phase-shifted so the bars move out of step.
			final float phase = ((t + ((float) i * 0.137F)) % 1F);
			// Maps the phase onto 0..1. Phase 0 gives 0.5, phase 0.25 gives 1, and phase 0.75
			// gives 0.
			final float wave =
					(float) (0.5 + (0.5 * Math.sin(phase * 2 * Math.PI)));
			final ViewGroup.LayoutParams lp = bar.getLayoutParams();
			// Heights range from 8 dp up to maxHeight dp. For example, a wave of 0.5 with
			// maxHeight 40 gives 8 + 0.5 × 32 = 24 dp, converted to pixels.
			lp.height =
					(int) (wave
							* (float) (UiHelpers.dpToPx(
									c,
									equalizer.maxHeight)
									- UiHelpers.dpToPx(
											c,
											8))
							+ (float) UiHelpers.dpToPx(c, 8));
			bar.requestLayout();
			i++;
		}
	}
}
