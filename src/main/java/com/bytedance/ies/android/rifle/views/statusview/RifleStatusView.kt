/*
 * Shows at most one of its child status views at a time, selected by index. Call setBuilder first:
 * it replaces all children with the builder's loading and error views, hidden. Setting status
 * hides the previous child and shows the new child and the container; a negative value hides the
 * whole container. The default builder supplies only a loading view.
 */
package com.bytedance.ies.android.rifle.views.statusview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import ui.header.loading.ProgressView

/**
 * 用来展示两种状态，loading和error
 */
class RifleStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(
    context, attrs, 0
) {
    /**
     * Filled loading first, then error, so indices shift when either is null: only an error view
     * makes error index 0.
     */
    private var childViews = ArrayList<View>(5)
    var status = -1
        set(value) {
            // Repeating the current value does nothing.
            if (field == value) {
                return
            }
            if (field >= 0)
                // An index with no child gives null, so an out-of-range status shows an empty
                // container.
                getViewAt(field)?.visibility = View.INVISIBLE
            if (value >= 0) {
                visibility = View.VISIBLE
                getViewAt(value)?.visibility = View.VISIBLE
            } else {
                visibility = View.INVISIBLE
            }
            field = value
        }

    private fun getViewAt(index: Int): View? {
        if (index < 0 || index >= childViews.size) return null
        return childViews[index]
    }

    /**
     * @param builder null为使用默认builder
     */
    fun setBuilder(builder: Builder?) {
        val b = builder ?: Builder.create(context)
        childViews.clear()
        b.loadingView?.apply { childViews.add(b.loadingView!!) }
        b.errorView?.apply { childViews.add(b.errorView!!) }
        // Clears views from an earlier builder before adding the new set.
        removeAllViews()
        for (v in childViews) {
            v.visibility = View.INVISIBLE
            addView(v)
        }
    }

    class Builder(val context: Context) {
        var loadingView: View? = null
        var errorView: View? = null

        companion object {
            fun create(context: Context): Builder {
                // No error view is created, so status 1 shows nothing with the default builder.
                return Builder(context)
                    .getDefaultLoadingView()
            }
        }

        private fun getDefaultLoadingView(): Builder {
            val view = ProgressView(context).apply {
                layoutParams = FrameLayout.LayoutParams(-1, -1)
            }
            return setLoadingView(view)
        }

        private fun setLoadingView(loadingView: View): Builder {
            this.loadingView = loadingView
            // -1 is MATCH_PARENT; set here so any loading view fills the container.
            loadingView.layoutParams = FrameLayout.LayoutParams(-1, -1)
            return this
        }
    }
}
