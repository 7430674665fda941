/*
 * Reads the search intermediate type from the A/B settings on each invocation.
 */
package app.hotspot

import app.settings.AwemeSettingsProvider

object SearchIntermediateTypeGetter : () -> Int {
    override fun invoke(): Int = AwemeSettingsProvider.getAbSettings().searchIntermediateType
}
