package app.carplay.dialog

import app.analytics.event2.EventHelper
import ui.clicks.mode.PlayModeState

/**
 * Logs entering a home feed tab: how it was entered, from the mode bits (1 voice, 2 click,
 * 4 slide), and the page shown before.
 */
fun PlayModeState.logEnterHomePage(tabType: String, previousPage: String) {
    val method = when {
        modeFlags and 1 != 0 -> "voice"
        modeFlags and 2 != 0 -> "click"
        modeFlags and 4 != 0 -> "slide"
        else -> ""
    }
    val tab = if (tabType == "recommend") "hot" else tabType
    EventHelper.logEventMap("enter_homepage_$tab", hashMapOf("enter_method" to method, "previous_page" to previousPage))
}
