/*
 * Process-wide holder of one integer flag field that starts at zero.
 */
package ui.clicks.mode

object PlayModeState {

    var modeFlags = 0
}
