package app.kit.bridge.merge

/**
 * A registry of bridge methods that another registry's methods can be merged into.
 */
interface MergeableRegistry
