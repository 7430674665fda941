package app.rifle.xbridge

/**
 * The host's defaults handed to the optional x-bridge implementation when it is loaded.
 */
class XBridgeDefaults
