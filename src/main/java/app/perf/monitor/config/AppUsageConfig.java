package app.perf.monitor.config;

/**
 * Whether the CPU usage rates are reported beside the stat speeds.
 */
public final class AppUsageConfig {
    public static volatile boolean usageRateEnabled = true;

    private AppUsageConfig() {
    }

    public static boolean isUsageRateEnabled() {
        return usageRateEnabled;
    }
}
