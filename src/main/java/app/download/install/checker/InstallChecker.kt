package app.download.install.checker

import app.download.install.result.InstallResult

/**
 * Checks which of a list of apps are installed.
 */
class InstallChecker {
    /**
     * Gets one result per checked item, in the items' order.
     */
    interface InstallCheckListener {
        fun onResult(result: List<InstallResult>)
    }
}
