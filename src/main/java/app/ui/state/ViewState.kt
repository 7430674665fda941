package app.ui.state

/**
 * 状态的基础接口
 *
 */
interface ViewState {
}
