package hybrid.sdk.modules.rifle.core.setup

/**
 * The kit layer's bridge provider of the web container; a page's bridge methods come from its
 * package's provider (XBridgeProvider for the default package).
 */
class RifleBridgeProvider
