package app.hybrid.lib.bullet.core.kit

/**
 * A kit's settings shared by all its instances, made from the host's global settings bundle.
 */
interface GlobalSettingsProvider
