package app.util.network.config

/**
 * Base of the network configs that the passport set-up hands out.
 */
abstract class NetworkConfigBase : NetworkConfig
