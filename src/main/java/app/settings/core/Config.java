package app.settings.core;

import android.content.Context;

import java.util.concurrent.Executor;

import app.network.settings.SettingsConstants;
import app.settings.core.model.SettingsStore;

/**
 * What SettingsConfigProvider hands the settings runtime: the context, the requester of the
 * settings host and the options (intervals, executor, process flag) in {@link #config}.
 */
public class Config {
    public final Context context;
    public final app.network.settings.SettingsManager requester;
    public final SettingsManager.Config config;

    public Config(Context context, app.network.settings.SettingsManager requester, Builder builder, Object unused) {
        this.context = context;
        this.requester = requester;
        SettingsManager.Config c = new SettingsManager.Config();
        c.executor = builder.executor;
        c.updateIntervalMs = builder.updateInterval;
        c.retryIntervalMs = builder.retryInterval;
        c.mainProcess = builder.mainProcess;
        c.debugEnabled = builder.debugEnabled;
        c.logLevel = builder.logLevel;
        c.store = builder.store;
        c.monitor = builder.abVersionService;
        c.name = "";
        this.config = c;
    }

    /** The runtime's manager for these options. */
    public SettingsManager createManager() {
        return new SettingsManager(context, requester, config);
    }

    public static class Builder {
        public SettingsStore store;
        public Executor executor;
        public long updateInterval;
        public long retryInterval;
        public Object updateListener;
        public Object reportHandler;
        public boolean mainProcess = true;
        public boolean cacheEnabled;
        public boolean debugEnabled;
        public SettingsConstants abVersionService;
        public int logLevel;
        public boolean strictMode;
        public Object dataStoreFactory;

        public Builder(Object unused) {
        }
    }
}
