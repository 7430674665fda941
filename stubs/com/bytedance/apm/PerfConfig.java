/*
 * Stand-in for the performance monitor's report settings (outside code that can't be had here):
 * it keeps whether slow-method reports carry the message key.
 */
package com.bytedance.apm;

public final class PerfConfig {
    private static volatile boolean sReportMessage;

    private PerfConfig() {
    }

    public static void setReportMessage() {
        sReportMessage = true;
    }
}
