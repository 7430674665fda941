package app.monitor.core;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import app.monitor.config.ConfigRegistry;
import app.monitor.config.DefaultConfig;
import app.monitor.log.LogBuffer;
import app.monitor.log.LogUploader;
import app.monitor.log.timer.TimerScheduler;
import d.h.j.a.c.h_2;

/**
 * The SDK monitor of one app id: its items are collected in memory (logCollector), stored on the
 * timer's ticks and uploaded in batches (logBuffer) to the report URLs it was given.
 */
public class SdkMonitorCore extends h_2 {
    public final String appId;
    public LogBuffer logCollector;
    public LogUploader logBuffer;
    /** Set when the server asked to drop all of this app's data. */
    public volatile boolean dataCleared;

    public SdkMonitorCore(String appId) {
        this.appId = appId;
    }

    /** Registers this app's config, puts its collector and uploader on the timer, then starts. */
    public void start(Context context) {
        logCollector = new LogBuffer(context, appId);
        logBuffer = new LogUploader(context, appId);
        ConfigRegistry.register(appId, new DefaultConfig() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public List<String> reportUrl(String type) {
                return reportUrls;
            }

            @Override
            public JSONObject getHeader() {
                return header;
            }
        });
        TimerScheduler.Holder.instance.listeners.add(logCollector);
        logBuffer.register();
        logBuffer.refreshConfig();
        start();
    }

    @Override
    protected void send(JSONObject item) {
        logCollector.append(item.optString("log_type"), item.optString("service"), item);
    }

    /** Holds the uploads back for delayMillis after a failed send. */
    public void setRetryDelay(long delayMillis) {
        logBuffer.enabled = false;
        logBuffer.quietMillis = delayMillis;
        logBuffer.lastEventTime = System.currentTimeMillis();
    }
}
