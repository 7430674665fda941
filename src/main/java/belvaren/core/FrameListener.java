/*
 * Links start and stop calls to the frame monitor. Starting records the input time and starts each
 * listener not yet enabled; stopping flushes the monitor, and started state is read from the
 * monitor.
 */
package belvaren.core;

import belvaren.base.BaseListener;

public class FrameListener extends BaseListener {
    public final FrameMonitor monitor;

    public FrameListener(FrameMonitor frameMonitor) {
        monitor = frameMonitor;
    }

    @Override
    public void onStart(String name) {
        enabled = true;
        // lastInputMs is what flush later passes to listeners as their start time.
        monitor.lastInputMs = currentMs;
        for (LagListener listener : monitor.listeners) {
            if (!listener.enabled) {
                listener.onStart(name);
            }
        }
    }

    @Override
    public void onStop(String name) {
        enabled = false;
        monitor.flush();
    }

    @Override
    public boolean isStarted() {
        return monitor.started;
    }
}
