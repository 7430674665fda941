package app.settings.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.network.settings.SettingsConstants;
import app.settings.core.model.PreferenceProvider;
import app.settings.core.model.SettingsCache;
import app.settings.core.model.SettingsLog;
import app.settings.core.model.SettingsStore;
import app.settings.core.service.SettingsService;

import java.util.concurrent.Executor;

public class SettingsManager implements SettingsService {

    public Config config;
    public Context context;
    public app.network.settings.SettingsManager settingsRequester;


    /**
     * Package-private, so instances are built only within this package.
     */
    SettingsManager(Context context, app.network.settings.SettingsManager settingsRequester, Config config) {
        this.context = context;
        this.settingsRequester = settingsRequester;
        this.config = config;
    }

    /**
     * Returns null when no preference provider is configured.
     */
    public SharedPreferences getSharedPreferences(Context context, String name, int mode, boolean multiProcess) {
        PreferenceProvider preferenceProvider = config.preferences;
        if (preferenceProvider != null) {
            return preferenceProvider.getSharedPreferences(context, name, mode, multiProcess);
        }
        return null;
    }

    /**
     * Mutable settings options; the fetch task reads the intervals, name and process flags from
     * here.
     */
    public static class Config {

        public SettingsLog entryNotifier;
        public SettingsConstants monitor;

        public Executor executor;

        public String name;

        public boolean debugEnabled;
        public int logLevel;
        public SettingsCache cache;
        public PreferenceProvider preferences;
        public SettingsStore store;


        /**
         * The minimum interval in millisecond between two successful settings requests. If two requests are requesting
         * in an interval less than this interval, only the first one will proceed, the others will be discarded.
         */
        public long updateIntervalMs;
        /**
         * The minimum interval in millisecond between two settings requests. If two requests are requesting in an
         * interval less than this interval, only the first one will proceed, the others will be discarded.
         */
        public long retryIntervalMs;
        /**
         * Defaults to false like the two interval fields, which at zero disable throttling.
         */
        public boolean reuseSettings;
        /**
         * When false, the fetch task refuses to run in this process.
         */
        public boolean mainProcess = true;
        public boolean fetching = true;

        /**
         * Package-private; fields are filled in afterwards rather than through the constructor.
         */
        Config() {
        }

    }
}
