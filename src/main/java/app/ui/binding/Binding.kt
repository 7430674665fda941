/*
 * Contract to attach a view state and view, optionally with a UI manager, then detach.
 */
package app.ui.binding

import android.view.View
import d.s.a.c0.a.a0.layout.UiModuleManager
import app.ui.state.ViewState

/**
 * View绑定接口
 *
 */
interface Binding {

    fun isBound(): Boolean

    fun bind(viewState: ViewState, view: View, uiManager: UiModuleManager?)

    fun unbind()
}
