/*
 * Joins the marker type with the full OfflineManager contract, adding no members.
 */
package d.h.l.b.c.b.offline

interface OfflineController : OfflineMarker, OfflineManager
