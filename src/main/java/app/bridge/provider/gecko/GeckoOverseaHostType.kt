package app.bridge.provider.gecko

/**
 * Which overseas host the offline packages come from; this app names none (it answers null).
 */
enum class GeckoOverseaHostType
