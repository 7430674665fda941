package app.hybrid.lib.bullet.core.kit

/**
 * The settings a kit is initialised with.
 */
interface KitConfig
