package app.mvp

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * A fragment that is the view of its presenter: the presenter is made with the view, or once the
 * activity exists (k3), and unbound when the fragment is destroyed. Subclasses hook the lifecycle
 * in afterCreate, afterActivityCreated, afterResume and afterDestroy.
 */
abstract class BaseMvpFragment<V : BaseMvpView, P : BasePresenter<V>> : Fragment(), BaseMvpView {

    var presenter: P? = null

    /** Set once the presenter has been made. */
    var K = false

    /** Resumed, shown and marked visible by its pager. */
    val isShownToUser: Boolean
        get() = isResumed && !isHidden && userVisibleHint

    val m_3: Bundle?
        get() = arguments

    val M: View?
        get() = view

    abstract fun createPresenter(): P

    /** Makes the presenter once: the view, made before the activity is created, already asks it for data. */
    @Suppress("UNCHECKED_CAST")
    fun k3() {
        if (presenter == null) presenter = createPresenter().also { it.bindView(this as V) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        k3()
    }

    fun Q1(): Context? = context

    fun N1(): FragmentActivity? = activity

    fun P1(): FragmentManager = childFragmentManager

    fun Y1(): Resources = resources

    open fun afterCreate(savedInstanceState: Bundle?) {
    }

    open fun afterActivityCreated(savedInstanceState: Bundle?) {
        K = true
        k3()
    }

    open fun afterResume() {
    }

    open fun afterDestroy() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        afterCreate(savedInstanceState)
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        afterActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        afterResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.unbindView()
        afterDestroy()
    }
}
