/*
 * Stand-in for the Takt FPS meter (outside library that no served registry here has): only the
 * members FpsMonitor calls. It counts frames with the Choreographer and tells its audience the
 * rate after each interval; it draws no overlay.
 */
package jp.wasabeef.takt;

/** Where the meter would sit on the screen. */
public enum Seat {
    TOP_RIGHT, TOP_LEFT, TOP_CENTER, CENTER, RIGHT_CENTER, LEFT_CENTER, BOTTOM_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER
}
