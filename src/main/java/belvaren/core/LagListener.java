/*
 * Base listener whose start and stop toggle enabled, which FrameListener and FrameMonitor check to
 * decide whom to start or stop. onReport does nothing by default.
 */
package belvaren.core;

public class LagListener {
    public boolean enabled = false;

    public void onStart(String name) {
        enabled = true;
    }

    public void onStop(long startMs, long endMs, boolean visibleScrollRelay) {
        enabled = false;
    }

    public void onReport(String name, long startMs, long endMs) {
    }
}
