/*
 * Walks a view hierarchy lazily in pre-order, recursing into each child group only as the sequence
 * reaches it, so only the consumed part is visited.
 */
package views

import android.view.View
import android.view.ViewGroup

/** All views below this group, depth first: each child is followed by its own subtree. */
val ViewGroup.descendantViews: Sequence<View>
    get() = sequence {
        val root = this@descendantViews
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            yield(child)
            if (child is ViewGroup) {
                yieldAll(child.descendantViews)
            }
        }
    }
