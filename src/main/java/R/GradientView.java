/*
 * Paints a full-view decorative backdrop in three layers. onDraw first fills the view with a
 * diagonal three-stop linear gradient. It then layers three translucent radial glows through
 * drawGlow, and finally darkens the edges with a radial vignette. A single shared Paint is reused
 * throughout, and its shader is replaced before each fill.
 */
package R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class GradientView extends View {
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GradientView(final Context c) {
		super(c);
		Intrinsics.checkNotNullParameter(c, "c");
	}

	/**
	 * Fills the whole view rectangle, not just the circle. CLAMP carries the transparent outer
	 * colour beyond the radius, so only the glowing disc shows.
	 */
	public final void drawGlow(
			final Canvas cv,
			final float cx,
			final float cy,
			final float radius,
			final int color) {
		final Paint p = paint;
		p.setShader(
				new RadialGradient(
						cx,
						cy,
						radius,
						color,
						Color.TRANSPARENT,
						Shader.TileMode.CLAMP));
		cv.drawRect(0F, 0F, getWidth(), getHeight(), p);
	}

	@Override
	public final void onDraw(final Canvas cv) {
		Intrinsics.checkNotNullParameter(cv, "cv");
		final float w = getWidth();
		final float h = getHeight();
		final Paint p = paint;
		p.setShader(
				new LinearGradient(0F,
						0F,
						w,
						h,
						new int[] { Color.parseColor("#071A47"),
								UiHelpers.BACKGROUND_COLOR, Color.parseColor("#10061A") },
						new float[] { 0F, 0.55F, 1F },
						Shader.TileMode.CLAMP));
		cv.drawRect(0F, 0F, w, h, p);
		// The first two glows share a radius of 55% of the width. For example, a 1000 px wide view
		// gives a 550 px radius.
		final float glowR = w * 0.55F;
		drawGlow(
				cv,
				w * 0.72F,
				h * 0.02F,
				glowR,
				Color.argb(0x8C, 0xE2, 0, 0x1A));
		drawGlow(
				cv,
				w * 0.12F,
				h * 0.95F,
				glowR,
				Color.argb(0x73, 0x1C, 0x5C, 0xFF));
		drawGlow(
				cv,
				w * 0.8F,
				h * 0.9F,
				w * 0.38F,
				Color.argb(0x46, 0x78, 0x28, 0xC8));
		// The vignette stays fully transparent from the centre out to 62% of the 0.75w radius,
		// then darkens toward the outer stop.
		p.setShader(
				new RadialGradient(
						w / 2F,
						h * 0.45F,
						w * 0.75F,
						new int[] { Color.TRANSPARENT,
								Color.TRANSPARENT, Color.argb(0x8C, 0, 0, 0) },
						new float[] { 0F, 0.62F, 1F },
						Shader.TileMode.CLAMP));
		cv.drawRect(0F, 0F, w, h, p);
	}
}
