package app.ugc.aweme.upgrade.manager

import java.lang.ref.WeakReference

/** Knows the screen that an upgrade prompt goes over: the last one registered and not yet gone. */
class UpgradeManager private constructor() {
    private var host: WeakReference<UpgradeHost>? = null

    fun register(upgradeHost: UpgradeHost) {
        host = WeakReference(upgradeHost)
    }

    fun unregister(upgradeHost: UpgradeHost) {
        if (host?.get() === upgradeHost) {
            host = null
        }
    }

    fun getHost(): UpgradeHost? = host?.get()

    companion object {
        private val INSTANCE = UpgradeManager()

        @JvmStatic
        fun getInstance(): UpgradeManager = INSTANCE
    }
}
