package com.ss.android.ugc.aweme.carplay.utils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.error.ErrorView
import app.ui.error.ErrorViewConfig

/**
 * The state of a page over its content: loading, empty, error (the network one included) or
 * nothing (the content shows). The builder supplies the empty and error views.
 */
class CarStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val loadingView = ProgressBar(context)
    private var builder: Builder? = null
    private var retryable = true

    /** Which of loading, empty and error shows; -1 when none does. */
    var status = -1
        private set

    init {
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        loadingView.visibility = GONE
    }

    fun setBuilder(builder: Builder) {
        this.builder = builder
        for (view in listOfNotNull(builder.emptyView, builder.errorView)) {
            (view.parent as? FrameLayout)?.removeView(view)
            view.visibility = GONE
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    @JvmOverloads
    fun showLoading(animate: Boolean = false) = showStatus(STATUS_LOADING)

    @JvmOverloads
    fun showEmpty(animate: Boolean = false) = showStatus(STATUS_EMPTY)

    @JvmOverloads
    fun showError(animate: Boolean = false) = showStatus(STATUS_ERROR)

    @JvmOverloads
    fun showNetworkError(animate: Boolean = false) = showStatus(STATUS_ERROR)

    fun showOffline() = showStatus(STATUS_ERROR)

    /** Hides every state, so the content shows. */
    @JvmOverloads
    fun showContent(animate: Boolean = false) = showStatus(-1)

    fun hideLoading() = showStatus(-1)

    fun show() {
        visibility = VISIBLE
    }

    /** A page that can't retry keeps its error view from taking clicks. */
    fun setRetryable(retryable: Boolean) {
        this.retryable = retryable
        builder?.errorView?.isClickable = retryable
        builder?.retryView?.isEnabled = retryable
    }

    private fun showStatus(status: Int) {
        this.status = status
        loadingView.visibility = if (status == STATUS_LOADING) VISIBLE else GONE
        builder?.emptyView?.visibility = if (status == STATUS_EMPTY) VISIBLE else GONE
        builder?.errorView?.visibility = if (status == STATUS_ERROR) VISIBLE else GONE
        visibility = if (status == -1) GONE else VISIBLE
    }

    class Builder private constructor(private val context: Context) {
        var emptyView: View? = null
            private set
        var errorView: View? = null
            private set
        var retryView: TextView? = null
            private set

        fun setEmptyText(textRes: Int) = apply { emptyView = centeredText(context.getString(textRes)) }

        fun setEmptyConfig(config: ErrorViewConfig) = apply { emptyView = ErrorView(context).apply { setStatus(config) } }

        fun setErrorView(view: View) = apply { errorView = view }

        /** An error view of a title, a description and a retry button that calls retry. */
        fun setErrorState(titleRes: Int, descRes: Int, retryRes: Int, retry: View.OnClickListener?) = apply {
            val retryButton = centeredText(context.getString(retryRes)).apply { setOnClickListener(retry) }
            retryView = retryButton
            errorView = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                addView(centeredText(context.getString(titleRes)))
                addView(centeredText(context.getString(descRes)))
                addView(retryButton)
            }
        }

        fun setNetworkError(titleRes: Int, descRes: Int, retryRes: Int, retry: View.OnClickListener?) =
            setErrorState(titleRes, descRes, retryRes, retry)

        fun setErrorRetry(titleRes: Int, descRes: Int, retryRes: Int, retry: View.OnClickListener?) =
            setErrorState(titleRes, descRes, retryRes, retry)

        private fun centeredText(text: String) = TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
        }

        companion object {
            @JvmStatic
            fun create(context: Context) = Builder(context)

            @JvmStatic
            fun newBuilder(context: Context) = Builder(context)

            @JvmStatic
            fun from(context: Context) = Builder(context)

            @JvmStatic
            fun with(context: Context) = Builder(context)
        }
    }

    companion object {
        const val STATUS_LOADING = 0
        const val STATUS_EMPTY = 1
        const val STATUS_ERROR = 2
    }
}
