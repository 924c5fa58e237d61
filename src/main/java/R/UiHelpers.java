/*
 * Static helpers that build the app's views and hold its shared colours. dpToPx and dpToPxFloat
 * convert sizes using the display density. createTextView is the base for styled text, and
 * createButton and createLiveHeader are built on top of it. Buttons route clicks through
 * MenuClickListener, and the header starts its clock by posting a ClockUpdateTask.
 */
package R;

import util.ClockUpdateTask;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class UiHelpers {
	public static final TextView createButton(
			final Context c,
			final String text,
			final Function0<Unit> onClick) {
		Intrinsics.checkNotNullParameter(c, "<this>");
		final TextView button =
				createTextView(c, text, 20F, true, 8);
		button.setGravity(Gravity.CENTER);
		button.setPadding(
				dpToPx(c, 30),
				dpToPx(c, 12),
				dpToPx(c, 30),
				dpToPx(c, 12));
		// The focused and pressed states get a solid rounded fill. The empty state set is added
		// last because StateListDrawable picks the first matching entry, and an empty set matches
		// every state.
		final StateListDrawable background = new StateListDrawable();
		background.addState(
				new int[] { android.R.attr.state_focused },
				createRoundedBackground(c, Color.WHITE));
		background.addState(
				new int[] { android.R.attr.state_pressed },
				createRoundedBackground(c, Color.WHITE));
		background.addState(
				new int[0],
				createRoundedBackground(
						c,
						Color.argb(40, 255, 255, 255)));
		button.setBackground(background);
		// Text colour pairs with the background: accent text on the solid fill when focused or
		// pressed, white text otherwise.
		button.setTextColor(new ColorStateList(
				new int[][] {
						new int[] { android.R.attr.state_focused },
						new int[] { android.R.attr.state_pressed },
						new int[0]
				},
						new int[] { ACCENT_COLOR,
								ACCENT_COLOR,
								Color.WHITE }));
		button.setFocusable(true);
		button.setClickable(true);
		// Action 2 reaches MenuClickListener's default branch, which calls onClick.invoke().
		button.setOnClickListener(new MenuClickListener(2, onClick));
		return button;
	}

	public static final GradientDrawable createRoundedBackground(
			final Context c,
			final int color) {
		final GradientDrawable drawable = new GradientDrawable();
		// A 40 dp corner radius; at density 2.0, for example, that is 80 px.
		drawable.setCornerRadius(dpToPxFloat(c, 40));
		drawable.setColor(color);
		return drawable;
	}

	public static final int dpToPx(final Context c, final int dp) {
		Intrinsics.checkNotNullParameter(c, "<this>");
		// Adding 0.5 before truncation rounds non-negative values to the nearest pixel. For
		// example, 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
		return (int) ((float) dp
				* c.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static final float dpToPxFloat(
			final Context c,
			final int dp) {
		Intrinsics.checkNotNullParameter(c, "<this>");
		// The unrounded variant, used where a float is accepted, such as corner radii.
		return (float) dp
				* c.getResources().getDisplayMetrics().density;
	}

	public static final void setViewVisible(
			final View view,
			final boolean visible) {
		// Hidden views use GONE, so they also give up their layout space.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public static final TextView createTextView(
			final Context c,
			final String s,
			final float size,
			final boolean bold,
			final int flags) {
		// Bit 4 of flags means the bold argument was left at its default (false).
		boolean useBold;
		// For example, the clock passes 12, which has bit 4 set, so it is never bold. Callers
		// passing 8 keep their own bold argument.
		if ((flags & 4) != 0) {
			useBold = false;
		} else {
			useBold = bold;
		}
		Intrinsics.checkNotNullParameter(c, "<this>");
		Intrinsics.checkNotNullParameter(s, "s");
		final TextView tv = new TextView(c);
		tv.setText(s);
		// The text size is in sp, so it scales with the user's font-size setting.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		tv.setTextColor(Color.WHITE);
		if (useBold) {
			// Keeps the current typeface and only adds the bold style.
			tv.setTypeface(
					tv.getTypeface(),
					Typeface.BOLD);
		}
		return tv;
	}

	public static final FrameLayout createLiveHeader(
			final Context c,
			final boolean showLive) {
		Intrinsics.checkNotNullParameter(c, "<this>");
		final FrameLayout header = new FrameLayout(c);
		final ImageView logo = new ImageView(header.getContext());
		logo.setImageResource(ro.clasicradio.newstv.R.drawable.logo);
		logo.setAdjustViewBounds(true);
		logo.setScaleType(ImageView.ScaleType.FIT_START);
		// The logo is pinned to the start edge in a 150 × 50 dp box, with FIT_START keeping the
		// image at the top-left of that box.
		header.addView(
				logo,
				new FrameLayout.LayoutParams(
						dpToPx(c, 150),
						dpToPx(c, 50),
						Gravity.START | Gravity.CENTER_VERTICAL));
		final LinearLayout actions =
				new LinearLayout(header.getContext());
		actions.setOrientation(LinearLayout.HORIZONTAL);
		actions.setGravity(Gravity.CENTER_VERTICAL);
		// The LIVE badge sits before the clock in the same horizontal row, with a 16 dp gap
		// between them.
		if (showLive) {
			final TextView live =
					createTextView(c, "●  LIVE", 15F, true, 8);
			live.setLetterSpacing(0.12F);
			live.setPadding(
					dpToPx(c, 12),
					dpToPx(c, 4),
					dpToPx(c, 14),
					dpToPx(c, 4));
			final GradientDrawable liveBg = new GradientDrawable();
			liveBg.setCornerRadius(dpToPxFloat(c, 6));
			liveBg.setColor(ACCENT_COLOR);
			live.setBackground(liveBg);
			final LinearLayout.LayoutParams liveParams =
					new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
			liveParams.rightMargin = dpToPx(c, 16);
			actions.addView(live, liveParams);
		}
		// Starts with empty text. The task posted below receives this view along with the HH:mm
		// format.
		final TextView clock = createTextView(c, "", 24F, false, 12);
		clock.setAlpha(0.95F);
		actions.addView(clock);
		header.addView(
				actions,
				new FrameLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT,
						Gravity.END | Gravity.CENTER_VERTICAL));
		// HH is the 24-hour field, so a time shows as 21:05 rather than 09:05.
		final SimpleDateFormat clockFormat =
				new SimpleDateFormat(
						"HH:mm",
						Locale.getDefault());
		// post runs the task on the UI thread later, so the header is returned before the clock
		// first gets its text.
		header.post(new ClockUpdateTask(
				clock,
				clockFormat,
				1));
		return header;
	}

	public static final int BACKGROUND_COLOR =
			Color.parseColor("#050B1D");

	public static final int ACCENT_COLOR =
			Color.parseColor("#E2001A");

	public static final int ACCENT_LIGHT_COLOR =
			Color.parseColor("#FF2A3D");

	static {
		Color.parseColor("#061B45");
	}

}
