package d.h.l.b.c.b.offline

/**
 * Object with no members; it holds no state.
 */
internal object OfflineSingleton
