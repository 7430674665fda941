/*
 * Stand-in for the performance monitor's entry point (outside code that can't be had here): a
 * monitor is not rebuilt, so init and start take their configs and run nothing; with no monitor
 * server, every metric, log and service switch is off.
 */
package com.bytedance.apm.internal;

import android.content.Context;

public final class ApmDelegate {
    private static final ApmDelegate INSTANCE = new ApmDelegate();

    private ApmDelegate() {
    }

    public static ApmDelegate getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Object initConfig) {
    }

    public void start(Object startConfig) {
    }

    public boolean getMetricsTypeSwitch(String type) {
        return false;
    }

    public boolean getLogTypeSwitch(String logType) {
        return false;
    }

    public boolean getServiceNameSwitch(String name) {
        return false;
    }
}
