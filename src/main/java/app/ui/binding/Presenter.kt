/*
 * Contract to attach a possibly null view state and UI manager, then detach.
 */
package app.ui.binding

import d.s.a.c0.a.a0.layout.UiModuleManager
import app.ui.state.ViewState

/**
 * 该类为UI的控制示图
 *
 */
interface Presenter {

    fun attach(viewState: ViewState?, uiManager: UiModuleManager?)

    fun detach()
}
