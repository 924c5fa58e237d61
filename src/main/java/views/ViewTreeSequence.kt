/*
 * Extends the descendant walk to include the starting view, so a plain View yields just itself.
 */
package views

import android.view.View
import android.view.ViewGroup

/** This view followed by all of its descendants, depth first. */
val View.viewTree: Sequence<View>
    get() = sequence {
        yield(this@viewTree)
        if (this@viewTree is ViewGroup) {
            yieldAll(this@viewTree.descendantViews)
        }
    }
