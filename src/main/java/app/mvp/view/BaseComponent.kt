package app.mvp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.mvp.BaseMvpView
import app.mvp.BasePresenter

/**
 * A view with its own presenter, created on first use and bound to the view while it is attached.
 */
abstract class BaseComponent(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr), BaseMvpView {

    @Suppress("UNCHECKED_CAST")
    val presenter: BasePresenter<*> by lazy(LazyThreadSafetyMode.NONE) {
        createPresenter().also { (it as BasePresenter<BaseMvpView>).bindView(this) }
    }

    abstract fun createPresenter(): BasePresenter<*>

    @Suppress("UNCHECKED_CAST")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (presenter as BasePresenter<BaseMvpView>).bindView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.unbindView()
    }
}
