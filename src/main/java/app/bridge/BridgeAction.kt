/*
 * Lists the seven bridge actions, covering close, broadcast, loading, gesture, navigation-bar and
 * download control.
 */
package app.bridge

enum class BridgeAction {
    CLOSE,
    BROADCAST,
    SHOW_LOADING,
    HIDE_LOADING,
    POP_GESTURE_CONTROL,
    UPDATE_NAV_BAR,
    DOWNLOAD_APP_METHOD
}
