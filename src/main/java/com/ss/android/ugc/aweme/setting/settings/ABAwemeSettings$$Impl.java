/*
 * Backs the ABAwemeSettings interface with a key-value SettingsStorage. updateSettings copies
 * recognised keys from a SettingsData's appSettings JSON into storage and records the data's
 * token, and each getter reads its key back. Getters look first in storage, then in the legacy
 * sources held in mMigrations, copying any value found there into storage, and otherwise fall back
 * to a default built through mInstanceCreator. The two object-valued settings are stored as JSON
 * text, parsed with Gson and kept in mCachedSettings until updateSettings writes a new value for
 * that key. Every getter marks its key as exposed and can log the read.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.collect2.BooleanDefaultValue;
import app.comment.logingguide.CommentLoginGuideData;
import app.comment.logingguide.CommentLoginGuideSource;
import feed.discovery.learning.LearningSwitch;
import app.feed.holder2.DefaultScreenCleanStrategyProvider;
import app.feed.holder2.VideoScreenCleanStrategy;
import app.hotspot.SearchIntermediateTypeDefault;
import app.config.network.SharedPrefsStore;
import app.service.locator.ServiceLocator;
import app.settings.core.LegacySettingsSource;
import app.settings.core.model.SettingsData;
import app.settings.core.model.SettingsStorage;
import app.settings.core.model.exposed.ExposedSettingsManager;
import app.settings.core.AppContext;
import app.settings.core.service.InstanceCreator;
import app.settings.core.service.PreferenceStore;
import app.settings.core.service.SettingsFactory;
import app.settings.core.service.SettingsFetcher;
import app.launch.JsonUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ABAwemeSettings$$Impl implements ABAwemeSettings {
    /**
     * Compared with the version kept in PreferenceStore by updateSettings; a mismatch forces a
     * fetch of settings data when the caller passes none.
     */
    public static final int VERSION = 1242324796;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by both object getters; the anonymous TypeToken subclasses give it the exact target
     * type to build.
     */
    public static final Gson GSON = new Gson();

    /**
     * May be null: every read and write checks it first, and with null storage the getters return
     * defaults and updateSettings writes no settings.
     */
    public SettingsStorage mStorage;

    public final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();

    /**
     * Holds parsed VideoScreenCleanStrategy and CommentLoginGuideData objects by setting key; the
     * int and boolean settings are never cached here. ConcurrentHashMap refuses null values, so
     * only non-null results are put.
     */
    public final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();

    public ExposedSettingsManager mExposedManager;

    public IEnsure iEnsure;

    /**
     * Read only when storage lacks a key, in list order; the first source that has the key
     * supplies the value.
     */
    public final ArrayList<LegacySettingsSource> mMigrations = new ArrayList<>();

    public ABAwemeSettings$$Impl(SettingsStorage storage) {
        mStorage = storage;
        mExposedManager = ExposedSettingsManager.getInstance(AppContext.getContext());
        iEnsure = ServiceLocator.getService(IEnsure.class);
        // mInstanceCreator is declared further down, but as an instance field initializer it is
        // already set before this constructor body runs.
        mMigrations.add(SettingsFactory.obtain(SharedPrefsStore.class, mInstanceCreator));
    }

    @Override
    public VideoScreenCleanStrategy getVideoScreenCleanStrategy() {
        // As in every method here, a supported PatchProxy result is returned in place of the body,
        // skipping the exposure mark and every lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21069);
        if (result.isSupported) {
            return (VideoScreenCleanStrategy) result.result;
        }
        String key = "video_screen_clean_strategy";
        // Each read is recorded; when logging is enabled for the key, a new Throwable carries the
        // caller's stack into the report together with the time and thread name.
        mExposedManager.markExposed(key);
        if (ExposedSettingsManager.isLogEnabled(key)) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                iEnsure.ensureNotReachHere(throwable, "get settings key = " + key + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());

            }
        }
        VideoScreenCleanStrategy value = null;
        // A cached entry skips storage and Gson entirely. get can still return null if
        // updateSettings removes the entry between containsKey and get, and then the default is
        // used and reported.
        if (mCachedSettings.containsKey(key)) {
            value = (VideoScreenCleanStrategy)mCachedSettings.get(key);
            if (value == null) {
                value = (VideoScreenCleanStrategy) SettingsFactory.obtain(DefaultScreenCleanStrategyProvider.class, mInstanceCreator).resolve();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null video_screen_clean_strategy");

                }
            }
        } else {
            // Stored JSON text is parsed on every cache miss; a parse failure yields the
            // provider's default, which is then cached like a parsed value until updateSettings
            // next writes this key.
            if (mStorage != null && this.mStorage.contains(key)) {
                String str = this.mStorage.getString(key);
                try {
                    value = GSON.fromJson(str, new TypeToken<VideoScreenCleanStrategy>(){}.getType());
                } catch (Exception e) {
                    value = (VideoScreenCleanStrategy) SettingsFactory.obtain(DefaultScreenCleanStrategyProvider.class, mInstanceCreator).resolve();
                    IEnsure iEnsure2 = this.iEnsure;
                    if (iEnsure2 != null) {
                        iEnsure2.ensureNotReachHere(e, "gson from json error" + str);

                    }
                    e.printStackTrace();
                }
            } else {
                // Reached only when storage lacks the key. A value found in a legacy source is
                // copied into storage before parsing, so later calls take the storage path, and
                // this branch caches and returns on its own.
                for (LegacySettingsSource source : mMigrations) {
                    if (source.contains(key) && this.mStorage !=  null) {
                        String str = source.getString(key);
                        // The copy is applied before parsing, so even a failed parse leaves the
                        // migrated text in storage, and the next uncached read parses it again and
                        // falls back again.
                        this.mStorage.putString(key, str);
                        this.mStorage.apply();
                        try {
                            value = GSON.fromJson(str, new TypeToken<VideoScreenCleanStrategy>(){}.getType());
                        } catch (Exception e) {
                            value = (VideoScreenCleanStrategy) SettingsFactory.obtain(DefaultScreenCleanStrategyProvider.class, mInstanceCreator).resolve();
                            IEnsure iEnsure3 = this.iEnsure;
                            if (iEnsure3 != null) {
                                iEnsure3.ensureNotReachHere(e, "gson from json error" + str);

                            }
                            e.printStackTrace();
                        }
                        if (value != null) {
                            mCachedSettings.put(key, value);
                        } else {
                            value = (VideoScreenCleanStrategy) SettingsFactory.obtain(DefaultScreenCleanStrategyProvider.class, mInstanceCreator).resolve();
                            IEnsure iEnsure4 = this.iEnsure;
                            if (iEnsure4 != null) {
                                iEnsure4.ensureNotReachHere("value == null str = " + str);

                            }
                        }
                        return value;

                    }
                }
                // No source had the key, or storage is null: the provider's default is used and,
                // being non-null, cached below.
                value = (VideoScreenCleanStrategy) SettingsFactory.obtain(DefaultScreenCleanStrategyProvider.class, mInstanceCreator).resolve();
            }

            // Gson returns null for empty input or JSON null, so a null here is swapped for the
            // default and reported instead of being cached.
            if (value != null) {
                mCachedSettings.put(key, value);
            } else {
                value = (VideoScreenCleanStrategy) SettingsFactory.obtain(DefaultScreenCleanStrategyProvider.class, mInstanceCreator).resolve();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null key = " + key);

                }
            }
        }
        return value;
    }

    @Override
    public CommentLoginGuideData commentLoginGuide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21071);
        if (result.isSupported) {
            return (CommentLoginGuideData) result.result;
        }
        String key = "comment_login_guide";
        mExposedManager.markExposed(key);
        if (ExposedSettingsManager.isLogEnabled(key)) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                iEnsure.ensureNotReachHere(throwable, "get settings key = " + key + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());

            }
        }
        CommentLoginGuideData value = null;
        if (mCachedSettings.containsKey(key)) {
            value = (CommentLoginGuideData)mCachedSettings.get(key);
            if (value == null) {
                value = (CommentLoginGuideData) SettingsFactory.obtain(CommentLoginGuideSource.class, mInstanceCreator).get();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null comment_login_guide");

                }
            }
        } else {
            if (mStorage != null && this.mStorage.contains(key)) {
                String str = this.mStorage.getString(key);
                try {
                    value = GSON.fromJson(str, new TypeToken<CommentLoginGuideData>(){}.getType());
                } catch (Exception e) {
                    value = (CommentLoginGuideData) SettingsFactory.obtain(CommentLoginGuideSource.class, mInstanceCreator).get();
                    IEnsure iEnsure2 = this.iEnsure;
                    if (iEnsure2 != null) {
                        iEnsure2.ensureNotReachHere(e, "gson from json error" + str);

                    }
                    e.printStackTrace();
                }
            } else {
                for (LegacySettingsSource source : mMigrations) {
                    if (source.contains(key) && this.mStorage !=  null) {
                        String str = source.getString(key);
                        this.mStorage.putString(key, str);
                        this.mStorage.apply();
                        try {
                            value = GSON.fromJson(str, new TypeToken<CommentLoginGuideData>(){}.getType());
                        } catch (Exception e) {
                            value = (CommentLoginGuideData) SettingsFactory.obtain(CommentLoginGuideSource.class, mInstanceCreator).get();
                            IEnsure iEnsure3 = this.iEnsure;
                            if (iEnsure3 != null) {
                                iEnsure3.ensureNotReachHere(e, "gson from json error" + str);

                            }
                            e.printStackTrace();
                        }
                        if (value != null) {
                            mCachedSettings.put(key, value);
                        } else {
                            value = (CommentLoginGuideData) SettingsFactory.obtain(CommentLoginGuideSource.class, mInstanceCreator).get();
                            IEnsure iEnsure4 = this.iEnsure;
                            if (iEnsure4 != null) {
                                iEnsure4.ensureNotReachHere("value == null str = " + str);

                            }
                        }
                        return value;

                    }
                }
                value = (CommentLoginGuideData) SettingsFactory.obtain(CommentLoginGuideSource.class, mInstanceCreator).get();
            }

            if (value != null) {
                mCachedSettings.put(key, value);
            } else {
                value = (CommentLoginGuideData) SettingsFactory.obtain(CommentLoginGuideSource.class, mInstanceCreator).get();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null key = " + key);

                }
            }
        }
        return value;
    }

    @Override
    public int getSearchIntermediateType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21066);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        String key = "show_hot_spot";
        mExposedManager.markExposed(key);
        if (ExposedSettingsManager.isLogEnabled(key)) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                iEnsure.ensureNotReachHere(throwable, "get settings key = " + key + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());

            }
        }
        int value = 0;
        if (mStorage != null && this.mStorage.contains(key)) {
            value = this.mStorage.getInt(key);
        } else {
            for (LegacySettingsSource source : mMigrations) {
                if (source.contains(key) && this.mStorage !=  null) {
                    int val = source.getInt(key);
                    this.mStorage.putInt(key, val);
                    this.mStorage.apply();
                    // The migrated value is returned at once, skipping the default lookup below.
                    return val;

                }
            }
            value = (Integer) SettingsFactory.obtain(SearchIntermediateTypeDefault.class, mInstanceCreator).get();
        }
        return value;
    }

    @Override
    public boolean isXiaoduOneKeyLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21068);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String key = "xiaodu_one_key_login";
        mExposedManager.markExposed(key);
        if (ExposedSettingsManager.isLogEnabled(key)) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                iEnsure.ensureNotReachHere(throwable, "get settings key = " + key + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());

            }
        }
        boolean value = false;
        // A stored value is returned as it is; storage holding false returns false without
        // consulting the legacy sources.
        if (mStorage != null && this.mStorage.contains(key)) {
            value = this.mStorage.getBoolean(key);
        } else {
            for (LegacySettingsSource source : mMigrations) {
                if (source.contains(key) && this.mStorage !=  null) {
                    boolean val = source.getBoolean(key);
                    this.mStorage.putBoolean(key, val);
                    this.mStorage.apply();
                    return val;

                }
            }
        }
        return value;
    }

    @Override
    public boolean isCollectOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21070);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String key = "collect_open";
        mExposedManager.markExposed(key);
        if (ExposedSettingsManager.isLogEnabled(key)) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                iEnsure.ensureNotReachHere(throwable, "get settings key = " + key + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());

            }
        }
        boolean value = false;
        if (mStorage != null && this.mStorage.contains(key)) {
            value = this.mStorage.getBoolean(key);
        } else {
            for (LegacySettingsSource source : mMigrations) {
                if (source.contains(key) && this.mStorage !=  null) {
                    boolean val = source.getBoolean(key);
                    this.mStorage.putBoolean(key, val);
                    this.mStorage.apply();
                    return val;

                }
            }
            // Used only when neither storage nor a legacy source has the key; the cast unboxes
            // whatever resolve returns.
            value = (Boolean) SettingsFactory.obtain(BooleanDefaultValue.class, mInstanceCreator).resolve();
        }
        return value;
    }

    @Override
    public boolean isDiscoveryOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21067);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String key = "carplay_discovery_open";
        mExposedManager.markExposed(key);
        if (ExposedSettingsManager.isLogEnabled(key)) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable throwable = new Throwable();
                iEnsure.ensureNotReachHere(throwable, "get settings key = " + key + " time = " + System.currentTimeMillis() + " thread name = " + Thread.currentThread().getName());

            }
        }
        boolean value = false;
        if (mStorage != null && this.mStorage.contains(key)) {
            value = this.mStorage.getBoolean(key);
        } else {
            for (LegacySettingsSource source : mMigrations) {
                if (source.contains(key) && this.mStorage !=  null) {
                    boolean val = source.getBoolean(key);
                    this.mStorage.putBoolean(key, val);
                    this.mStorage.apply();
                    return val;

                }
            }
            // Here the fallback comes from LearningSwitch rather than BooleanDefaultValue.
            value = (Boolean) SettingsFactory.obtain(LearningSwitch.class, mInstanceCreator).resolve();
        }
        return value;
    }

    /**
     * Supplies SettingsFactory with the default providers and the legacy store: each of the six
     * listed classes gets a new instance, and any other class gets null.
     */
    public final InstanceCreator mInstanceCreator = new InstanceCreator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> T create(Class<T> type) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 21064);
            if (result.isSupported) {
                return (T) result.result;
            }
            
            if (type == LearningSwitch.class) {
                return (T)new LearningSwitch();
            }
            
            if (type == BooleanDefaultValue.class) {
                return (T)new BooleanDefaultValue();
            }
            
            if (type == DefaultScreenCleanStrategyProvider.class) {
                return (T)new DefaultScreenCleanStrategyProvider();
            }
            
            if (type == CommentLoginGuideSource.class) {
                return (T)new CommentLoginGuideSource();
            }
            
            if (type == SearchIntermediateTypeDefault.class) {
                return (T)new SearchIntermediateTypeDefault();
            }
            
            if (type == SharedPrefsStore.class) {
                return (T)new SharedPrefsStore();
            }
            
            return null;
        }
    };

    @Override
    public void updateSettings(SettingsData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21065).isSupported) {
            return;
        }
        
        // 获取 One SharedPreferences
        PreferenceStore store = PreferenceStore.getInstance(AppContext.getContext());
        SettingsData settingsData;
        // With no data passed in, data is fetched from SettingsFetcher in one of three cases: the
        // stored version differs from VERSION, the store reports this key as default, or the
        // one-SP flag is on and the key is not yet marked migrated. Otherwise data stays null and
        // nothing below is written.
        if (data == null) {
            // For example, any stored version other than 1242324796 triggers a fetch. With
            // useOneSpForAppSettings on, VERSION is recorded only if the fetch returned data, so
            // an empty fetch is retried on the next call; with the flag off, VERSION is recorded
            // regardless.
            if (VERSION != store.getVersion("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings")) {
                settingsData = SettingsFetcher.getInstance(AppContext.getContext()).getSettingsData("");
                try {
                    if (ExposedSettingsManager.useOneSpForAppSettings) {
                        if (settingsData != null) {
                            store.setVersion("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings", VERSION);
                        }
                    } else {
                        store.setVersion("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings", VERSION);
                    }
                } catch (Throwable e) {
                    if (settingsData != null) {
                        store.setVersion("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings", VERSION);
                    }
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "isUseOneSpForAppSettingsStatic error");

                    }
                }
                data = settingsData;

            } else if (store.isDefault("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings", "")) {
                // The version matches but the store reports this key as default, so data is
                // fetched without touching the stored version.
                data = SettingsFetcher.getInstance(AppContext.getContext()).getSettingsData("");
            } else {
                try {
                    if (data == null && ExposedSettingsManager.useOneSpForAppSettings) {
                        // markMigrated makes later calls fail the isMigrated check, so this fetch
                        // is skipped from then on.
                        if (!store.isMigrated("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings")) {
                            data = SettingsFetcher.getInstance(AppContext.getContext()).getSettingsData("");
                            store.markMigrated("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings");
                        }
                    }
                } catch (Throwable e) {
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "isUseOneSpForAppSettingsStatic error");

                    }
                }
            }
        }
        // Keys absent from appSettings keep their stored values; only keys present in the JSON are
        // overwritten.
        if (data != null && mStorage != null) {
            // A SettingsData without appSettings still reaches the apply and the token write
            // below.
            JSONObject rawData = data.appSettings;
            if (rawData != null) {
                if (rawData.has("carplay_discovery_open")) {
                    mStorage.putBoolean("carplay_discovery_open", JsonUtils.getBoolean(rawData, "carplay_discovery_open"));
                }

                if (rawData.has("xiaodu_one_key_login")) {
                    mStorage.putBoolean("xiaodu_one_key_login", JsonUtils.getBoolean(rawData, "xiaodu_one_key_login"));
                }

                if (rawData.has("collect_open")) {
                    mStorage.putBoolean("collect_open", JsonUtils.getBoolean(rawData, "collect_open"));
                }
                if (rawData.has("video_screen_clean_strategy")) {
                    // Object settings are stored as raw JSON text and their cached object is
                    // dropped, so the next getter call parses the new text.
                    mStorage.putString("video_screen_clean_strategy", rawData.optString("video_screen_clean_strategy"));
                    if (mCachedSettings.containsKey("video_screen_clean_strategy")) {
                        mCachedSettings.remove("video_screen_clean_strategy");
                    }
                }

                if (rawData.has("comment_login_guide")) {
                    mStorage.putString("comment_login_guide", rawData.optString("comment_login_guide"));
                    if (mCachedSettings.containsKey("comment_login_guide")) {
                        mCachedSettings.remove("comment_login_guide");
                    }
                }

                if (rawData.has("show_hot_spot")) {
                    // optInt gives 0 when the value is not a number, so a non-numeric value stores
                    // 0 rather than failing.
                    mStorage.putInt("show_hot_spot", rawData.optInt("show_hot_spot"));
                }
            }
            // commit setting to settings
            mStorage.apply();

            // Update current settings version
            String version = data.token;
            // The data's token is saved under the same key name used for the version and default
            // checks above, after the settings themselves have been applied.
            store.preferences.edit().putString("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings", version).apply();

        }
    }


}
