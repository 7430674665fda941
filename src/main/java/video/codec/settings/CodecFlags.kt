/*
 * Process-wide holder of a volatile initialized flag and a plain counter.
 */
package video.codec.settings

object CodecFlags {
    @Volatile
    var initialized = false

    var counter = 0
}
