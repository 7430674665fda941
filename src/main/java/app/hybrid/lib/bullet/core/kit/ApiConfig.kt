package app.hybrid.lib.bullet.core.kit

/**
 * The logger a kit writes through.
 */
interface ApiConfig
