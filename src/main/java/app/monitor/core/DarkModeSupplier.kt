/*
 * A target-mode supplier that always returns dark, matching fetchTargetMode's type.
 */
package app.monitor.core

object DarkModeSupplier : () -> AppearanceMode {
    override fun invoke(): AppearanceMode = AppearanceMode.APPEARANCE_DARK_MODE
}
