package app.kit.bridge.merge

/**
 * A module of bridge methods that a kit package adds to its containers.
 */
interface BridgeModule
