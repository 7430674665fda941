/*
 * Holds one process-wide flag, false by default, readable across threads.
 */
package app.feed.cache

object CacheState {

    @Volatile
    var enabled = false

}
