/*
 * Stand-in for the performance monitor's slow-method switches (outside code that can't be had
 * here): they come from the monitor's server settings, which this build has none of, so each
 * switch is off and the thresholds are the monitor's plain defaults.
 */
package com.bytedance.apm.block.evil;

public final class EvilMethodSwitcher {
    private static final long EVIL_THRESHOLD_MS = 1000L;
    private static final long LAUNCH_EVIL_THRESHOLD_MS = 300L;

    private EvilMethodSwitcher() {
    }

    public static boolean isOpenLaunchEvilMethod() {
        return false;
    }

    public static long getEvilThresholdMs() {
        return EVIL_THRESHOLD_MS;
    }

    public static long getLaunchEvilThresholdMs() {
        return LAUNCH_EVIL_THRESHOLD_MS;
    }

    public static boolean isLimitEvilMethodDepth() {
        return true;
    }

    public static boolean isLaunchLimitEvilMethodDepth() {
        return true;
    }

    public static boolean isMessageKeyEnable() {
        return false;
    }
}
