package app.rifle.callback

import app.rifle.xbridge.XBridgeDefaults

/**
 * The optional x-bridge implementation of the web container, told when a page's bridges are made;
 * it takes the host's defaults once, when it is loaded.
 */
interface IRifleXBridgeProvider : ActionCallback {
    fun setDepend(depend: XBridgeDefaults)
}
