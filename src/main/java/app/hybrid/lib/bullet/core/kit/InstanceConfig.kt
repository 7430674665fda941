package app.hybrid.lib.bullet.core.kit

/**
 * What a kit instance is made for: its page and its settings.
 */
interface InstanceConfig
