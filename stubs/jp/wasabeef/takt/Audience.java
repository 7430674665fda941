/*
 * Stand-in for the Takt FPS meter (outside library that no served registry here has): only the
 * members FpsMonitor calls. It counts frames with the Choreographer and tells its audience the
 * rate after each interval; it draws no overlay.
 */
package jp.wasabeef.takt;

/** Hears the frame rate after each interval. */
public interface Audience {
    default void heartbeat(double fps) {
    }
}
