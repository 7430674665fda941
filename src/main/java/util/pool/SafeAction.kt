/*
 * Runs a lambda as a Runnable and passes any Exception it throws to AdUtils.handleException;
 * Errors still propagate.
 */
package util.pool

import common.util.AdUtils

class SafeAction(private val action: () -> Unit) : Runnable {
    override fun run() {
        try {
            action()
        } catch (ex: Exception) {
            AdUtils.handleException(ex)
        }
    }
}
