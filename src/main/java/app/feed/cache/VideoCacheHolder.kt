/*
 * Declares an empty singleton that holds no members or state.
 */
package app.feed.cache

object VideoCacheHolder
