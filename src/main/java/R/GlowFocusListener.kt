/*
 * On focus change, fades the glow view in or out and scales the card over 150 ms, then raises the
 * card's parent above its siblings.
 */
package R

import android.view.View

class GlowFocusListener(@JvmField val glow: View) : View.OnFocusChangeListener {

    override fun onFocusChange(card: View, hasFocus: Boolean) {
        // Fade the glow in or out
        glow.animate()
            .alpha(if (hasFocus) 1f else 0f)
            .setDuration(150)
            .start()

        // Slight scale-up (1.025×) while focused
        val scale = if (hasFocus) 1.025f else 1.0f
        // Losing focus resets the scale to exactly 1.0, undoing the enlargement.
        card.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(150)
            .start()

        // Bring the card's parent to the front so it draws over its siblings
        (card.parent as View).bringToFront()
    }
}
