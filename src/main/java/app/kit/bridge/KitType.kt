package app.kit.bridge

/**
 * The renderer a page runs on.
 */
enum class KitType { WEB, LYNX, RN }
