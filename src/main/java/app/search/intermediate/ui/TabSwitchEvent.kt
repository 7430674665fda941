package app.search.intermediate.ui

/**
 * Asks the search page to show the result tab of the given name ("video", "user", "music"...).
 */
class TabSwitchEvent(@JvmField val tabName: String?)
