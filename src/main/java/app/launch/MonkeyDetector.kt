/*
 * Reports a monkey test only for non-debug builds where ActivityManager says the user is a monkey
 * and the Tmall flavor check passes. The check is re-evaluated on every read.
 */
package app.launch

import android.app.ActivityManager
import app.theme.appearance.flavor.FlavorChecker

class MonkeyDetector private constructor() {
    val isMonkeyTest: Boolean
        get() {
            return !DebugFlags.isDebug() && ActivityManager.isUserAMonkey() && FlavorChecker.isTmall()
        }

    companion object {
        @JvmField
        val instance = MonkeyDetector()
    }
}
