/*
 * Forwards bullet logging to RifleLog. Error reports are tagged "BulletReject" and ordinary
 * messages are tagged "Bullet".
 */
package app.bridge.provider

import app.kit.bridge.BulletLog
import app.kit.bridge.LogLevel
import app.rifle.bridge.RifleLog

class BulletLogger : BulletLog.Base() {
    override fun reportError(e: Throwable, message: String?) {
        RifleLog.error("BulletReject", message ?: "", e)
    }

    override fun logMessage(message: String, level: LogLevel) {
        when (level) {
            // Verbose, debug, warning and info all go to the debug channel. Only the error level
            // reaches RifleLog.error.
            LogLevel.V, LogLevel.D, LogLevel.W, LogLevel.I -> RifleLog.debug("Bullet", message)
            LogLevel.E -> RifleLog.error("Bullet", message)
        }
    }
}
