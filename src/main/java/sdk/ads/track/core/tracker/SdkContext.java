package sdk.ads.track.core.tracker;

import app.track.monitor.Monitor;

/**
 * The ad tracking SDK's shared parts: the monitor its requests are reported to.
 */
public final class SdkContext {
    public static volatile Monitor monitor;

    private SdkContext() {
    }

    public static Monitor getMonitor() {
        return monitor;
    }
}
