/*
 * Stand-in for the network SDK's app config (outside code that can't be had here): it keeps the
 * flags it is given; there is no config server to refresh from, so a refresh only records when it
 * was asked for.
 */
package com.ss.android.common.config;

import android.content.Context;

public final class AppConfig {
    private static volatile AppConfig instance;

    public volatile boolean firstActivityCreated;
    public volatile boolean debug;
    public volatile long lastRefreshRequest;

    private AppConfig() {
    }

    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public void setFirstActivityCreate() {
        firstActivityCreated = true;
    }

    public void setDebug(boolean value) {
        debug = value;
    }

    public void tryRefreshConfig(boolean force) {
        lastRefreshRequest = System.currentTimeMillis();
    }
}
