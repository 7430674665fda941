/*
 * Implements Binding as a template: bind stores the view, builds a QueryContext and ViewHolder
 * around it, then calls the subclass's onBind and marks itself bound; unbind calls onUnbind only
 * while bound, then clears the flag.
 */
package app.ui.binding

import android.view.View
import d.s.a.c0.a.a0.layout.UiModuleManager
import app.ui.state.ViewState
import d.s.a.c0.a.a0.util.ViewHolder

/**
 * 抽象View绑定器
 *
 */
abstract class BaseBinding: Binding {

    lateinit var qContext: QueryContext
        private set

    lateinit var query: ViewHolder
        private set

    lateinit var view: View
        private set

    private var bound: Boolean = false

    final override fun isBound(): Boolean {
        return bound
    }

    final override fun bind(viewState: ViewState, view: View, uiManager: UiModuleManager?) {
        this.view = view
        this.qContext = QueryContext(view).apply {
            uiManager?.let {
                this.uiManager = uiManager
            }
        }
        query = ViewHolder(view)
        onBind(viewState)
        // Set only after onBind returns, so if onBind throws, isBound stays false and unbind skips
        // onUnbind.
        bound = true
    }

    /**
     * qContext, query and view throw if read before bind, since they are lateinit.
     */
    final override fun unbind() {
        if (bound) {
            onUnbind()
            bound = false
        }
    }

    abstract fun onBind(viewState: ViewState?)

    open fun onUnbind() {

    }
}
