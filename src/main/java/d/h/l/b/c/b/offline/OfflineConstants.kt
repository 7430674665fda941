/*
 * An empty class with no members or state.
 */
package d.h.l.b.c.b.offline

class OfflineConstants
