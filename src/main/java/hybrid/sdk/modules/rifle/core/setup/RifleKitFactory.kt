package hybrid.sdk.modules.rifle.core.setup

import bullet.kit.api.KitApiBuilder

/**
 * Starts the web container's kit layer set-up.
 */
object RifleKitFactory {
    @JvmStatic
    fun newBuilder(): KitApiBuilder = KitApiBuilder()
}
