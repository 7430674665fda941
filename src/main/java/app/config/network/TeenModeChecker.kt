/*
 * Teen mode is on whenever any of four FlavorChecker flavor checks returns true.
 */
package app.config.network

import app.theme.appearance.flavor.FlavorChecker

class TeenModeChecker {
    fun isTeenMode() = FlavorChecker.isXiaodu()
            || FlavorChecker.isXiaoai()
            || FlavorChecker.isTmall()
            || FlavorChecker.isJd()
}
