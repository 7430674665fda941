/*
 * Wraps a Runnable so that an Exception from its run goes to AdUtils.handleException; Errors are
 * not caught.
 */
package util.safe

import common.util.AdUtils

class SafeRunnable(private val realRunnable: Runnable) : Runnable {

    override fun run() {
        try {
            realRunnable.run()
        } catch (e: Exception) {
            AdUtils.handleException(e)
        }
    }

}
