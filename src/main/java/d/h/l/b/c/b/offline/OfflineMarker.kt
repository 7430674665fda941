package d.h.l.b.c.b.offline

/**
 * Marker interface implemented by [OfflineController].
 */
interface OfflineMarker
