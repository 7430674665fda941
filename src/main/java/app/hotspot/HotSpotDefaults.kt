/*
 * Declares an empty singleton object that has no members.
 */
package app.hotspot

object HotSpotDefaults
