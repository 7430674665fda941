package d.h.l.b.c.b.offline

/**
 * Source check handed to [OfflineManager.setSourceCheck].
 */
interface OfflineSourceCheck
