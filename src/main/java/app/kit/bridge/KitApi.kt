package app.kit.bridge

/**
 * A renderer kit, typed by its settings provider, delegates, instance api and global settings.
 */
interface KitApi<S, D, I, G>
