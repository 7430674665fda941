package app.monitor.core

/**
 * The numeric value is carried alongside each constant, so persisted or exchanged modes use 0 or 1
 * rather than the ordinal.
 */
enum class AppearanceMode(val value: Int) {
    /**
     * dark mode
     */
    APPEARANCE_DARK_MODE(0),
    /**
     * light mode
     */
    APPEARANCE_LIGHT_MODE(1);
}
