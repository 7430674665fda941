/*
 * Wraps a possibly null root view with chainable helpers. findView caches lookups by id and
 * returns a new holder around the result.
 */
package d.s.a.c0.a.a0.util

import android.util.SparseArray
import android.view.View
import android.widget.TextView

class ViewHolder(
    val root: View?
) {
    val views: SparseArray<View?> = SparseArray()

    /** The found view itself; only asked of views the layout has. */
    val view: View
        get() = requireNotNull(root)

    fun setOnClickListener(listener: View.OnClickListener?): ViewHolder {
        if (root != null) {
            root.setOnClickListener(listener)
        }
        return this
    }

    fun findView(id: Int): ViewHolder {
        var view = views[id]
        if (view == null && root != null) {
            view = root.findViewById(id)
        }
        // A miss is cached as null, so later calls search the root again.
        views.put(id, view)
        return ViewHolder(view)
    }

    fun setText(sequence: CharSequence?): ViewHolder =
        apply {
            // For a null or non-TextView root, setText does nothing.
            if (root is TextView) {
                root.text = sequence
            }
        }

    val rootView: View
        get() = root!!
}
