/*
 * Implements HostSettings by reading each setting from a SettingsStorage under a fixed string key,
 * and falling back to a hard-coded value or to a default-providing object when the key is absent.
 * Each getter first offers the call to PatchProxy, then marks the key as exposed and may log the
 * reading thread, and only then resolves the value. Most scalar keys are read from storage on
 * every call. Object keys are parsed from stored JSON text, by Gson or by a dedicated converter,
 * and kept in mCachedSettings; use_h265 and video_preload_params are also pinned in
 * mStickySettings for the life of the instance. updateSettings is the only writer: it obtains a
 * SettingsData, fetching one when passed null and the stored version or migration state calls for
 * it. It then copies each known key present in appSettings into storage, drops the matching parsed
 * cache entries and applies the storage.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel;
import com.ss.android.ugc.aweme.player.preload.config.FeedCacheVideoConfig;
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo;
import com.ss.android.ugc.aweme.setting.type.DefaultCarplayTabInfo;
import com.ss.android.ugc.aweme.setting.type.DefaultExpireInfo;
import com.ss.android.ugc.aweme.setting.type.ExpireInfo;
import com.ss.android.ugc.aweme.setting.type.ExpireInfoConverter;

import app.log.ErrorLogger;
import app.launch.JsonUtils;
import app.service.locator.ServiceLocator;
import app.settings.core.model.SettingsData;
import app.settings.core.model.SettingsStorage;
import app.settings.core.model.exposed.ExposedSettingsManager;
import app.settings.core.AppContext;
import app.settings.core.service.InstanceCreator;
import app.settings.core.service.PreferenceStore;
import app.settings.core.service.SettingsFactory;
import app.settings.core.service.SettingsFetcher;
import app.session.aot.AotCompileConfig;
import app.comment.logingguide.CommentLoginGuideData;
import app.comment.logingguide.CommentLoginGuideSource;
import platform.app.aweme.module.feature.player.quality.bitrate.BitRateConfig;
import platform.app.aweme.module.feature.player.quality.bitrate.BitRateConfigDefault;
import video.codec.settings.KeepCodecVideoSettings;
import video.codec.settings.SettingsProvider;
import app.preload.config.FeedCacheVideoConfigProvider;
import app.preload.config.PreloadParamsProvider;
import app.preload.config.VideoPreloadParams;
import feed.discovery.learning.LearningSwitch;
import app.discovery.tabs.DiscoveryChannelProvider;
import app.collect2.BooleanDefaultValue;
import app.mix.TrueValueProvider;
import app.hotspot.SearchIntermediateTypeDefault;
import app.feed.holder2.DefaultScreenCleanStrategyProvider;
import app.feed.holder2.VideoScreenCleanStrategy;
import app.config.network.FalseFlag;
import app.config.network.FeatureFlagCheck;
import app.config.network.GlobalTips;
import app.config.network.LoginStatus;
import app.config.network.MessageFactory;
import app.config.network.MessageLoader;
import app.config.network.NetworkTimeout;
import app.config.network.NetworkTimeoutProvider;
import app.config.network.PermissionCheck;
import app.config.network.RequestTimeoutProvider;
import app.config.network.TeenModeChecker;
import app.config.network.TeenProfileEditGuideConfig;
import app.config.network.TeenProfileEditGuideConfigProvider;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class HostSettings$$Impl implements HostSettings {
    /**
     * Compared in updateSettings with the version that PreferenceStore holds under this class's
     * settings key. A mismatch triggers a fetch, and once the fetched data is accepted, the stored
     * version is set to this value so the same branch is not taken again.
     */
    public static final int VERSION = 1101102700;
    /**
     * Handed to every PatchProxy.proxy call in this class, together with the instance and a
     * per-method integer id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One Gson instance is shared by all the JSON-backed getters. Gson instances are thread-safe,
     * so getters running on different threads can parse with it at the same time.
     */
    public static final Gson GSON = new Gson();
    /**
     * Holds values pinned on first read for the lifetime of this instance; only use_h265 and
     * video_preload_params are put here. updateSettings never removes from this map, so later
     * server updates to those two keys are not returned by an instance that has already read them.
     */
    public final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
    /**
     * Holds parsed objects for the JSON-backed keys, so repeated calls skip parsing.
     * updateSettings removes a key's entry whenever it writes new text for that key, which forces
     * the next getter call to parse again. ConcurrentHashMap rejects null values, so getters put
     * only non-null results.
     */
    public final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    /**
     * Factory passed to SettingsFactory.obtain whenever a getter needs a default provider or a
     * converter. It builds a new instance for each class listed below and yields null for any
     * other class.
     */
    public final InstanceCreator mInstanceCreator = new InstanceCreator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> T create(Class<T> cls) {
            // When the patch proxy reports the call as supported, its result is returned and none
            // of the class checks below run.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 21156);
            if (proxy.isSupported) {
                return (T) proxy.result;
            }
            // These are identity checks on the exact Class object, so a subclass of a listed class
            // does not match and falls through to null.
            if (cls == TrueValueProvider.class) {
                return (T) new TrueValueProvider();
            }
            if (cls == MessageFactory.class) {
                return (T) new MessageFactory();
            }
            if (cls == MessageLoader.class) {
                return (T) new MessageLoader();
            }
            if (cls == DefaultExpireInfo.class) {
                return (T) new DefaultExpireInfo();
            }
            if (cls == ExpireInfoConverter.class) {
                return (T) new ExpireInfoConverter();
            }
            if (cls == FeatureFlagCheck.class) {
                return (T) new FeatureFlagCheck();
            }
            if (cls == FalseFlag.class) {
                return (T) new FalseFlag();
            }
            if (cls == DefaultCarplayTabInfo.class) {
                return (T) new DefaultCarplayTabInfo();
            }
            if (cls == DiscoveryChannelProvider.class) {
                return (T) new DiscoveryChannelProvider();
            }
            if (cls == TeenModeChecker.class) {
                return (T) new TeenModeChecker();
            }
            if (cls == NetworkTimeoutProvider.class) {
                return (T) new NetworkTimeoutProvider();
            }
            if (cls == RequestTimeoutProvider.class) {
                return (T) new RequestTimeoutProvider();
            }
            if (cls == LoginStatus.class) {
                return (T) new LoginStatus();
            }
            if (cls == PreloadParamsProvider.class) {
                return (T) new PreloadParamsProvider();
            }
            if (cls == TeenProfileEditGuideConfigProvider.class) {
                return (T) new TeenProfileEditGuideConfigProvider();
            }
            if (cls == SettingsProvider.class) {
                return (T) new SettingsProvider();
            }
            if (cls == FeedCacheVideoConfigProvider.class) {
                return (T) new FeedCacheVideoConfigProvider();
            }
            if (cls == BitRateConfigDefault.class) {
                return (T) new BitRateConfigDefault();
            }
            if (cls == PermissionCheck.class) {
                return (T) new PermissionCheck();
            }
            if (cls == LearningSwitch.class) {
                return (T) new LearningSwitch();
            }
            if (cls == BooleanDefaultValue.class) {
                return (T) new BooleanDefaultValue();
            }
            if (cls == DefaultScreenCleanStrategyProvider.class) {
                return (T) new DefaultScreenCleanStrategyProvider();
            }
            if (cls == CommentLoginGuideSource.class) {
                return (T) new CommentLoginGuideSource();
            }
            if (cls == SearchIntermediateTypeDefault.class) {
                return (T) new SearchIntermediateTypeDefault();
            }
            // Every class that this file passes to SettingsFactory.obtain appears in the list
            // above, so the getters here never reach this branch through their own calls.
            return null;
        }
    };
    /**
     * Backing store for every key. It may be null; then each getter returns its fallback and
     * updateSettings returns before writing anything.
     */
    public SettingsStorage mStorage;
    /**
     * Records which keys have been asked for. Every getter calls markExposed before it resolves a
     * value, whether the value later comes from storage, a cache or a fallback.
     */
    public ExposedSettingsManager mExposedManager;
    /**
     * Error reporter obtained from the service locator. It may be null, so every use is guarded,
     * and reporting and logging are skipped when it is absent.
     */
    public IEnsure iEnsure;

    /**
     * Only the storage is supplied by the caller; the exposure manager and the error reporter come
     * from process-wide lookups, so no getter needs arguments.
     */
    public HostSettings$$Impl(SettingsStorage settingsStorage) {
        this.mStorage = settingsStorage;
        this.mExposedManager = ExposedSettingsManager.getInstance(AppContext.getContext());
        this.iEnsure = ServiceLocator.getService(IEnsure.class);
    }

    /**
     * Reads the ttplayer_enabled flag from storage on every call, with no caching. When the key is
     * absent, the answer comes from FeatureFlagCheck.isFeatureOn().
     */
    @Override
    public boolean isTTPlayerEnabled() {
        // Every method in this class starts the same way. PatchProxy.proxy receives the arguments,
        // this instance, the redirect field and a per-method id; when it reports isSupported, its
        // result is cast and returned in place of the whole body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21185);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Marking happens on every read that was not taken over by the patch proxy, including
        // reads that end in a fallback. Exposure therefore means the key was asked for, not that
        // storage held a value for it.
        this.mExposedManager.markExposed("ttplayer_enabled");
        // When logging is enabled for this key, a fresh Throwable captures the caller's stack, and
        // it is passed with the thread label to ErrorLogger. Without a reporter nothing is logged,
        // even if logging is enabled.
        if (ExposedSettingsManager.isLogEnabled("ttplayer_enabled")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = ttplayer_enabled time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        // Storage wins only when it actually contains the key. A null store and a missing key both
        // fall through to the default below.
        if (settingsStorage != null && settingsStorage.contains("ttplayer_enabled")) {
            return this.mStorage.getBoolean("ttplayer_enabled");
        }
        // The provider's Boolean is unboxed here, so it must return a non-null value.
        return SettingsFactory.obtain(FeatureFlagCheck.class, this.mInstanceCreator).isFeatureOn().booleanValue();
    }

    /**
     * Reads the key hardware_decode_enabled; the method name's spelling differs from the key, and
     * the key string is what updateSettings writes. When the key is absent, the default comes from
     * FalseFlag.isEnabled().
     */
    @Override
    public boolean isHardwareDecodeEnabeld() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21183);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("hardware_decode_enabled");
        if (ExposedSettingsManager.isLogEnabled("hardware_decode_enabled")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = hardware_decode_enabled time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("hardware_decode_enabled")) {
            return this.mStorage.getBoolean("hardware_decode_enabled");
        }
        return SettingsFactory.obtain(FalseFlag.class, this.mInstanceCreator).isEnabled().booleanValue();
    }

    /**
     * Resolves use_h265 once per instance. The first call reads storage and pins the result in
     * mStickySettings; every later call returns the pinned value, even after updateSettings has
     * stored a new one.
     */
    @Override
    public boolean useH265() {
        // Preset to false, so a null store and a missing key both produce false without a separate
        // branch.
        boolean z = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21157);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("use_h265");
        if (ExposedSettingsManager.isLogEnabled("use_h265")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = use_h265 time = "), " thread name = ", iEnsure, th);
            }
        }
        // This check comes after exposure marking and logging, so calls served from the pinned
        // copy are still counted as exposures.
        if (this.mStickySettings.containsKey("use_h265")) {
            return ((Boolean) this.mStickySettings.get("use_h265")).booleanValue();
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("use_h265")) {
            z = this.mStorage.getBoolean("use_h265");
        }
        // The value is pinned even when it is the false default. A use_h265 key that appears in
        // storage later is therefore ignored by this instance, for example after a first call made
        // before any settings were saved.
        this.mStickySettings.put("use_h265", Boolean.valueOf(z));
        return z;
    }

    /**
     * Object-valued keys follow one pattern. A cache hit returns the parsed object; on a miss, the
     * stored JSON text is parsed with Gson, and the FeedCacheVideoConfigProvider default is used
     * when the key is absent or parsing throws. A non-null result is cached until updateSettings
     * writes new text for feed_cache_video_config.
     */
    @Override
    public FeedCacheVideoConfig getFeedCacheVideoConfig() {
        FeedCacheVideoConfig feedCacheVideoConfig;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21192);
        if (proxy.isSupported) {
            return (FeedCacheVideoConfig) proxy.result;
        }
        this.mExposedManager.markExposed("feed_cache_video_config");
        if (ExposedSettingsManager.isLogEnabled("feed_cache_video_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = feed_cache_video_config time = "), " thread name = ", iEnsure, th);
            }
        }
        // containsKey followed by get is not atomic. If updateSettings removes the entry between
        // the two calls, get returns null, and the branch below recovers with the provider default
        // and reports the case.
        if (this.mCachedSettings.containsKey("feed_cache_video_config")) {
            feedCacheVideoConfig = (FeedCacheVideoConfig) this.mCachedSettings.get("feed_cache_video_config");
            if (feedCacheVideoConfig == null) {
                feedCacheVideoConfig = SettingsFactory.obtain(FeedCacheVideoConfigProvider.class, this.mInstanceCreator).getFeedCacheVideoConfig();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null feed_cache_video_config");
                }
            }
        } else {
            SettingsStorage settingsStorage = this.mStorage;
            if (settingsStorage != null && settingsStorage.contains("feed_cache_video_config")) {
                String string = this.mStorage.getString("feed_cache_video_config");
                try {
                    // The anonymous TypeToken subclass carries the full target type to Gson, so
                    // nested fields are built as their declared classes.
                    feedCacheVideoConfig = (FeedCacheVideoConfig) GSON.fromJson(string, new TypeToken<FeedCacheVideoConfig>() {
                    }.getType());
                } catch (Exception e) {
                    // Malformed text lands here. The provider default is used, and the offending
                    // text is logged together with the exception. The default is then cached by
                    // the check below, so the bad text is not parsed again until updateSettings
                    // writes the key again.
                    feedCacheVideoConfig = SettingsFactory.obtain(FeedCacheVideoConfigProvider.class, this.mInstanceCreator).getFeedCacheVideoConfig();
                    IEnsure iEnsure3 = this.iEnsure;
                    if (iEnsure3 != null) {
                        ErrorLogger.logError("gson from json error", string, iEnsure3, e);
                    }
                    e.printStackTrace();
                }
            } else {
                // When the key is absent or storage is null, the provider default is used and
                // cached just like a parsed value.
                feedCacheVideoConfig = SettingsFactory.obtain(FeedCacheVideoConfigProvider.class, this.mInstanceCreator).getFeedCacheVideoConfig();
            }
            // Gson returns null for empty text or for the JSON literal null. In that case nothing
            // is cached, the default is returned and the case is reported. For example, stored
            // text "" makes every call parse again, fall back and report again.
            if (feedCacheVideoConfig != null) {
                this.mCachedSettings.put("feed_cache_video_config", feedCacheVideoConfig);
            } else {
                feedCacheVideoConfig = SettingsFactory.obtain(FeedCacheVideoConfigProvider.class, this.mInstanceCreator).getFeedCacheVideoConfig();
                IEnsure iEnsure4 = this.iEnsure;
                if (iEnsure4 != null) {
                    iEnsure4.ensureNotReachHere("value == null key = feed_cache_video_config");
                }
            }
        }
        return feedCacheVideoConfig;
    }

    /**
     * Combines both layers. A value pinned in mStickySettings is returned first; otherwise the
     * value is resolved through mCachedSettings and storage like the other JSON keys, and the
     * result is then pinned, with PreloadParamsProvider.getPreloadParams() as the fallback.
     */
    @Override
    public VideoPreloadParams getVideoPreloadParams() {
        VideoPreloadParams videoPreloadParams;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21195);
        if (proxy.isSupported) {
            return (VideoPreloadParams) proxy.result;
        }
        this.mExposedManager.markExposed("video_preload_params");
        if (ExposedSettingsManager.isLogEnabled("video_preload_params")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = video_preload_params time = "), " thread name = ", iEnsure, th);
            }
        }
        // This check precedes the cache check. Once a value is pinned, updateSettings removing
        // video_preload_params from mCachedSettings has no effect on what this instance returns.
        if (this.mStickySettings.containsKey("video_preload_params")) {
            return (VideoPreloadParams) this.mStickySettings.get("video_preload_params");
        }
        if (this.mCachedSettings.containsKey("video_preload_params")) {
            videoPreloadParams = (VideoPreloadParams) this.mCachedSettings.get("video_preload_params");
            if (videoPreloadParams == null) {
                videoPreloadParams = SettingsFactory.obtain(PreloadParamsProvider.class, this.mInstanceCreator).getPreloadParams();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null video_preload_params");
                }
            }
        } else {
            SettingsStorage settingsStorage = this.mStorage;
            if (settingsStorage != null && settingsStorage.contains("video_preload_params")) {
                String string = this.mStorage.getString("video_preload_params");
                try {
                    videoPreloadParams = (VideoPreloadParams) GSON.fromJson(string, new TypeToken<VideoPreloadParams>() {
                    }.getType());
                } catch (Exception e) {
                    videoPreloadParams = SettingsFactory.obtain(PreloadParamsProvider.class, this.mInstanceCreator).getPreloadParams();
                    IEnsure iEnsure3 = this.iEnsure;
                    if (iEnsure3 != null) {
                        ErrorLogger.logError("gson from json error", string, iEnsure3, e);
                    }
                    e.printStackTrace();
                }
            } else {
                videoPreloadParams = SettingsFactory.obtain(PreloadParamsProvider.class, this.mInstanceCreator).getPreloadParams();
            }
            if (videoPreloadParams != null) {
                this.mCachedSettings.put("video_preload_params", videoPreloadParams);
            } else {
                videoPreloadParams = SettingsFactory.obtain(PreloadParamsProvider.class, this.mInstanceCreator).getPreloadParams();
                IEnsure iEnsure4 = this.iEnsure;
                if (iEnsure4 != null) {
                    iEnsure4.ensureNotReachHere("value == null key = video_preload_params");
                }
            }
        }
        // The result is pinned only if it is non-null, because ConcurrentHashMap rejects null
        // values. If the provider fallback returned null, the next call goes through the cache and
        // storage lookup again.
        if (videoPreloadParams != null) {
            this.mStickySettings.put("video_preload_params", videoPreloadParams);
        }
        return videoPreloadParams;
    }

    /**
     * Integer key read from storage on every call, 0 when absent. updateSettings stores it with
     * optInt, so a server value that cannot be read as a number is saved as 0, which looks the
     * same as the default.
     */
    @Override
    public int getJatoConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21193);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        this.mExposedManager.markExposed("jato_config");
        if (ExposedSettingsManager.isLogEnabled("jato_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = jato_config time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("jato_config")) {
            return this.mStorage.getInt("jato_config");
        }
        return 0;
    }

    /**
     * Returns the raw text stored under track_sdk_settings without parsing it, or an empty string
     * when it is absent. updateSettings stores it with optString, so a nested JSON object in the
     * payload arrives here as its serialized text.
     */
    @Override
    public String getTrackSDKSettings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21196);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        this.mExposedManager.markExposed("track_sdk_settings");
        if (ExposedSettingsManager.isLogEnabled("track_sdk_settings")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = track_sdk_settings time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("track_sdk_settings")) {
            return this.mStorage.getString("track_sdk_settings");
        }
        return "";
    }

    /**
     * Returns the stored ad_display_time, or 3 when it is absent. A stored value always wins: a
     * payload of {"ad_display_time": "x"} is saved by optInt as 0, and this method then returns 0,
     * not 3.
     */
    @Override
    public int getAdDisplayTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21162);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        this.mExposedManager.markExposed("ad_display_time");
        if (ExposedSettingsManager.isLogEnabled("ad_display_time")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = ad_display_time time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("ad_display_time")) {
            return this.mStorage.getInt("ad_display_time");
        }
        return 3;
    }

    /**
     * Returns the apm_monitor_enable flag straight from storage, or false when it is absent or
     * storage is null. No provider is consulted and nothing is cached, so a new value is visible
     * on the next call after updateSettings applies it.
     */
    @Override
    public boolean isApmMonitorEnable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21179);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("apm_monitor_enable");
        if (ExposedSettingsManager.isLogEnabled("apm_monitor_enable")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = apm_monitor_enable time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("apm_monitor_enable")) {
            return this.mStorage.getBoolean("apm_monitor_enable");
        }
        return false;
    }

    /**
     * Reads the main_thread_net_init flag with a plain storage lookup, with false as the fallback.
     * Nothing is cached, so each call goes to storage.
     */
    @Override
    public boolean isMainThreadNetInit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21186);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("main_thread_net_init");
        if (ExposedSettingsManager.isLogEnabled("main_thread_net_init")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = main_thread_net_init time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("main_thread_net_init")) {
            return this.mStorage.getBoolean("main_thread_net_init");
        }
        return false;
    }

    /**
     * Integer read of xiaodu_player_type. It falls back to 0, the same value optInt writes for a
     * non-numeric payload entry, so callers cannot tell the two cases apart.
     */
    @Override
    public int getXiaoduPlayerType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21199);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        this.mExposedManager.markExposed("xiaodu_player_type");
        if (ExposedSettingsManager.isLogEnabled("xiaodu_player_type")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = xiaodu_player_type time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("xiaodu_player_type")) {
            return this.mStorage.getInt("xiaodu_player_type");
        }
        return 0;
    }

    /**
     * Returns the stored location_time_limit, or 3000 when storage lacks it. A server-sent value
     * replaces the default outright; no range check is applied here.
     */
    @Override
    public int getLocationTimeLimit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21190);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        this.mExposedManager.markExposed("location_time_limit");
        if (ExposedSettingsManager.isLogEnabled("location_time_limit")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = location_time_limit time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("location_time_limit")) {
            return this.mStorage.getInt("location_time_limit");
        }
        return 3000;
    }

    /**
     * Reads the xiaodu_one_key_login flag from storage on each call and defaults to false when it
     * is missing.
     */
    @Override
    public boolean isXiaoduOneKeyLogin() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21174);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("xiaodu_one_key_login");
        if (ExposedSettingsManager.isLogEnabled("xiaodu_one_key_login")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = xiaodu_one_key_login time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("xiaodu_one_key_login")) {
            return this.mStorage.getBoolean("xiaodu_one_key_login");
        }
        return false;
    }

    /**
     * Reads wide_video_resize_by_width from storage on each call. When the key is absent, the
     * result is PermissionCheck.isAllowed(), unboxed, so that provider must return a non-null
     * Boolean.
     */
    @Override
    public boolean isWideVideoResizeByWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21189);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("wide_video_resize_by_width");
        if (ExposedSettingsManager.isLogEnabled("wide_video_resize_by_width")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = wide_video_resize_by_width time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("wide_video_resize_by_width")) {
            return this.mStorage.getBoolean("wide_video_resize_by_width");
        }
        return SettingsFactory.obtain(PermissionCheck.class, this.mInstanceCreator).isAllowed().booleanValue();
    }

    /**
     * Resolves the object stored under the key get_network_timeout, which differs from the method
     * name; updateSettings invalidates the same key. It is parsed with Gson and cached, but not
     * pinned, so new server text takes effect on the next call. The fallback comes from
     * NetworkTimeoutProvider.
     */
    @Override
    public NetworkTimeout getNetworkTimeout() {
        NetworkTimeout networkTimeout;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21181);
        if (proxy.isSupported) {
            return (NetworkTimeout) proxy.result;
        }
        this.mExposedManager.markExposed("get_network_timeout");
        if (ExposedSettingsManager.isLogEnabled("get_network_timeout")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = get_network_timeout time = "), " thread name = ", iEnsure, th);
            }
        }
        // A null read after a positive containsKey can only come from a concurrent removal,
        // because ConcurrentHashMap never holds null. The default returned in that case is not
        // cached.
        if (this.mCachedSettings.containsKey("get_network_timeout")) {
            networkTimeout = (NetworkTimeout) this.mCachedSettings.get("get_network_timeout");
            if (networkTimeout == null) {
                networkTimeout = SettingsFactory.obtain(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null get_network_timeout");
                }
            }
        } else {
            SettingsStorage settingsStorage = this.mStorage;
            if (settingsStorage != null && settingsStorage.contains("get_network_timeout")) {
                String string = this.mStorage.getString("get_network_timeout");
                try {
                    // This is the only place the stored text is turned into a NetworkTimeout, and
                    // it runs once per cache fill.
                    networkTimeout = (NetworkTimeout) GSON.fromJson(string, new TypeToken<NetworkTimeout>() {
                    }.getType());
                } catch (Exception e) {
                    networkTimeout = SettingsFactory.obtain(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
                    IEnsure iEnsure3 = this.iEnsure;
                    if (iEnsure3 != null) {
                        ErrorLogger.logError("gson from json error", string, iEnsure3, e);
                    }
                    e.printStackTrace();
                }
            } else {
                networkTimeout = SettingsFactory.obtain(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
            }
            if (networkTimeout != null) {
                this.mCachedSettings.put("get_network_timeout", networkTimeout);
            } else {
                networkTimeout = SettingsFactory.obtain(NetworkTimeoutProvider.class, this.mInstanceCreator).getNetworkTimeout();
                IEnsure iEnsure4 = this.iEnsure;
                if (iEnsure4 != null) {
                    iEnsure4.ensureNotReachHere("value == null key = get_network_timeout");
                }
            }
        }
        return networkTimeout;
    }

    /**
     * Returns the stored tmall_player_type, or 1 when it is absent. This is the only integer
     * getter here whose fallback is 1.
     */
    @Override
    public int getTmallPlayerType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21168);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        this.mExposedManager.markExposed("tmall_player_type");
        if (ExposedSettingsManager.isLogEnabled("tmall_player_type")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = tmall_player_type time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("tmall_player_type")) {
            return this.mStorage.getInt("tmall_player_type");
        }
        return 1;
    }

    /**
     * Reads the fresh_animation flag from storage, returning false when it is absent. Nothing is
     * cached, so updates apply on the next call.
     */
    @Override
    public boolean isFreshAnimation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21194);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("fresh_animation");
        if (ExposedSettingsManager.isLogEnabled("fresh_animation")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = fresh_animation time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("fresh_animation")) {
            return this.mStorage.getBoolean("fresh_animation");
        }
        return false;
    }

    /**
     * Backed by the key change_network_client, not by a key matching the method name. It returns
     * false when the key is absent.
     */
    @Override
    public boolean isNetworkClientSwitch() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21171);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("change_network_client");
        if (ExposedSettingsManager.isLogEnabled("change_network_client")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = change_network_client time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("change_network_client")) {
            return this.mStorage.getBoolean("change_network_client");
        }
        return false;
    }

    /**
     * Returns the text stored under commercial_rifle_settings unparsed, or an empty string when it
     * is absent. Callers must parse it themselves.
     */
    @Override
    public String getRifleSettings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21180);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        this.mExposedManager.markExposed("commercial_rifle_settings");
        if (ExposedSettingsManager.isLogEnabled("commercial_rifle_settings")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = commercial_rifle_settings time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("commercial_rifle_settings")) {
            return this.mStorage.getString("commercial_rifle_settings");
        }
        return "";
    }

    /**
     * Reads the integer stored under show_hot_spot; the key name differs from the method name.
     * When the key is absent, the value comes from SearchIntermediateTypeDefault.get(), which is
     * cast to Integer and unboxed, so that provider must return a non-null Integer.
     */
    @Override
    public int getSearchIntermediateType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21164);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        this.mExposedManager.markExposed("show_hot_spot");
        if (ExposedSettingsManager.isLogEnabled("show_hot_spot")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = show_hot_spot time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("show_hot_spot")) {
            return this.mStorage.getInt("show_hot_spot");
        }
        return ((Integer) SettingsFactory.obtain(SearchIntermediateTypeDefault.class, this.mInstanceCreator).get()).intValue();
    }

    /**
     * Resolves the object stored under keep_codec_video_info_settings through the cache-then-Gson
     * pattern. SettingsProvider.getSettings() supplies the default when the key is absent, the
     * text is malformed or the result is null.
     */
    @Override
    public KeepCodecVideoSettings getKeepCodecVideoInfoList() {
        KeepCodecVideoSettings keepCodecVideoSettings;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21182);
        if (proxy.isSupported) {
            return (KeepCodecVideoSettings) proxy.result;
        }
        this.mExposedManager.markExposed("keep_codec_video_info_settings");
        if (ExposedSettingsManager.isLogEnabled("keep_codec_video_info_settings")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = keep_codec_video_info_settings time = "), " thread name = ", iEnsure, th);
            }
        }
        if (this.mCachedSettings.containsKey("keep_codec_video_info_settings")) {
            keepCodecVideoSettings = (KeepCodecVideoSettings) this.mCachedSettings.get("keep_codec_video_info_settings");
            if (keepCodecVideoSettings == null) {
                keepCodecVideoSettings = SettingsFactory.obtain(SettingsProvider.class, this.mInstanceCreator).getSettings();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null keep_codec_video_info_settings");
                }
            }
        } else {
            SettingsStorage settingsStorage = this.mStorage;
            if (settingsStorage != null && settingsStorage.contains("keep_codec_video_info_settings")) {
                String string = this.mStorage.getString("keep_codec_video_info_settings");
                try {
                    // Parsed as KeepCodecVideoSettings; text whose shape differs throws into the
                    // catch below, which substitutes the provider default and logs the text.
                    keepCodecVideoSettings = (KeepCodecVideoSettings) GSON.fromJson(string, new TypeToken<KeepCodecVideoSettings>() {
                    }.getType());
                } catch (Exception e) {
                    keepCodecVideoSettings = SettingsFactory.obtain(SettingsProvider.class, this.mInstanceCreator).getSettings();
                    IEnsure iEnsure3 = this.iEnsure;
                    if (iEnsure3 != null) {
                        ErrorLogger.logError("gson from json error", string, iEnsure3, e);
                    }
                    e.printStackTrace();
                }
            } else {
                keepCodecVideoSettings = SettingsFactory.obtain(SettingsProvider.class, this.mInstanceCreator).getSettings();
            }
            if (keepCodecVideoSettings != null) {
                this.mCachedSettings.put("keep_codec_video_info_settings", keepCodecVideoSettings);
            } else {
                keepCodecVideoSettings = SettingsFactory.obtain(SettingsProvider.class, this.mInstanceCreator).getSettings();
                IEnsure iEnsure4 = this.iEnsure;
                if (iEnsure4 != null) {
                    iEnsure4.ensureNotReachHere("value == null key = keep_codec_video_info_settings");
                }
            }
        }
        return keepCodecVideoSettings;
    }

    /**
     * Returns the stored emoji_cache_size, or 15 when the key is absent or storage is null.
     */
    @Override
    public int getEmojiCacheSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21187);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        this.mExposedManager.markExposed("emoji_cache_size");
        if (ExposedSettingsManager.isLogEnabled("emoji_cache_size")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = emoji_cache_size time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("emoji_cache_size")) {
            return this.mStorage.getInt("emoji_cache_size");
        }
        return 15;
    }

    /**
     * Resolves teen_profile_edit_guide_config through the cache-then-Gson pattern, with
     * TeenProfileEditGuideConfigProvider.getConfig() as the fallback. The cached object is
     * returned to every caller until updateSettings writes new text for the key.
     */
    @Override
    public TeenProfileEditGuideConfig getTeenProfileEditGuideConfig() {
        TeenProfileEditGuideConfig teenProfileEditGuideConfig;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21184);
        if (proxy.isSupported) {
            return (TeenProfileEditGuideConfig) proxy.result;
        }
        this.mExposedManager.markExposed("teen_profile_edit_guide_config");
        if (ExposedSettingsManager.isLogEnabled("teen_profile_edit_guide_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = teen_profile_edit_guide_config time = "), " thread name = ", iEnsure, th);
            }
        }
        if (this.mCachedSettings.containsKey("teen_profile_edit_guide_config")) {
            teenProfileEditGuideConfig = (TeenProfileEditGuideConfig) this.mCachedSettings.get("teen_profile_edit_guide_config");
            if (teenProfileEditGuideConfig == null) {
                teenProfileEditGuideConfig = SettingsFactory.obtain(TeenProfileEditGuideConfigProvider.class, this.mInstanceCreator).getConfig();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null teen_profile_edit_guide_config");
                }
            }
        } else {
            SettingsStorage settingsStorage = this.mStorage;
            if (settingsStorage != null && settingsStorage.contains("teen_profile_edit_guide_config")) {
                String string = this.mStorage.getString("teen_profile_edit_guide_config");
                try {
                    teenProfileEditGuideConfig = (TeenProfileEditGuideConfig) GSON.fromJson(string, new TypeToken<TeenProfileEditGuideConfig>() {
                    }.getType());
                } catch (Exception e) {
                    teenProfileEditGuideConfig = SettingsFactory.obtain(TeenProfileEditGuideConfigProvider.class, this.mInstanceCreator).getConfig();
                    IEnsure iEnsure3 = this.iEnsure;
                    if (iEnsure3 != null) {
                        ErrorLogger.logError("gson from json error", string, iEnsure3, e);
                    }
                    e.printStackTrace();
                }
            } else {
                teenProfileEditGuideConfig = SettingsFactory.obtain(TeenProfileEditGuideConfigProvider.class, this.mInstanceCreator).getConfig();
            }
            if (teenProfileEditGuideConfig != null) {
                this.mCachedSettings.put("teen_profile_edit_guide_config", teenProfileEditGuideConfig);
            } else {
                teenProfileEditGuideConfig = SettingsFactory.obtain(TeenProfileEditGuideConfigProvider.class, this.mInstanceCreator).getConfig();
                IEnsure iEnsure4 = this.iEnsure;
                if (iEnsure4 != null) {
                    iEnsure4.ensureNotReachHere("value == null key = teen_profile_edit_guide_config");
                }
            }
        }
        return teenProfileEditGuideConfig;
    }

    /**
     * Backed by carplay_mix_open. When the key is absent, TrueValueProvider.resolve() is cast to
     * Boolean and unboxed; a non-Boolean result would fail the cast.
     */
    @Override
    public boolean isMixOpen() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21161);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("carplay_mix_open");
        if (ExposedSettingsManager.isLogEnabled("carplay_mix_open")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = carplay_mix_open time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("carplay_mix_open")) {
            return this.mStorage.getBoolean("carplay_mix_open");
        }
        return ((Boolean) SettingsFactory.obtain(TrueValueProvider.class, this.mInstanceCreator).resolve()).booleanValue();
    }

    /**
     * Backed by carplay_discovery_open. When the key is absent, it uses LearningSwitch.resolve(),
     * cast to Boolean and unboxed in the same way as isMixOpen.
     */
    @Override
    public boolean isDiscoveryOpen() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21165);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("carplay_discovery_open");
        if (ExposedSettingsManager.isLogEnabled("carplay_discovery_open")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = carplay_discovery_open time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("carplay_discovery_open")) {
            return this.mStorage.getBoolean("carplay_discovery_open");
        }
        return ((Boolean) SettingsFactory.obtain(LearningSwitch.class, this.mInstanceCreator).resolve()).booleanValue();
    }

    /**
     * Reads the show_light_mode_switch flag from storage. When the key is absent, it falls back to
     * LoginStatus.isAnyLoginEnabled(), unboxed.
     */
    @Override
    public boolean showLightModeSwitch() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21167);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("show_light_mode_switch");
        if (ExposedSettingsManager.isLogEnabled("show_light_mode_switch")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = show_light_mode_switch time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("show_light_mode_switch")) {
            return this.mStorage.getBoolean("show_light_mode_switch");
        }
        return SettingsFactory.obtain(LoginStatus.class, this.mInstanceCreator).isAnyLoginEnabled().booleanValue();
    }

    /**
     * Reads the show_blur_cover flag from storage. Its fallback TeenModeChecker.isTeenMode() is
     * returned directly, without unboxing.
     */
    @Override
    public boolean isShowBlurCover() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21166);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("show_blur_cover");
        if (ExposedSettingsManager.isLogEnabled("show_blur_cover")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = show_blur_cover time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("show_blur_cover")) {
            return this.mStorage.getBoolean("show_blur_cover");
        }
        return SettingsFactory.obtain(TeenModeChecker.class, this.mInstanceCreator).isTeenMode();
    }

    /**
     * Reads exo_player_force_use_cronet from storage. It is one of the few boolean keys whose
     * hard-coded fallback is true, so it counts as on until the server sends false.
     */
    @Override
    public boolean isExoPlayerForceUseCronet() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21188);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("exo_player_force_use_cronet");
        if (ExposedSettingsManager.isLogEnabled("exo_player_force_use_cronet")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = exo_player_force_use_cronet time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("exo_player_force_use_cronet")) {
            return this.mStorage.getBoolean("exo_player_force_use_cronet");
        }
        return true;
    }

    /**
     * Resolves the object stored under aot_compile_enable, parsed with Gson as AotCompileConfig
     * and cached. Every fallback path, whether cache race, missing key, parse failure or null
     * result, uses RequestTimeoutProvider.getRequestTimeout().
     */
    @Override
    public AotCompileConfig getAOTCompileConfig() {
        AotCompileConfig aotCompileConfig;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21158);
        if (proxy.isSupported) {
            return (AotCompileConfig) proxy.result;
        }
        this.mExposedManager.markExposed("aot_compile_enable");
        if (ExposedSettingsManager.isLogEnabled("aot_compile_enable")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = aot_compile_enable time = "), " thread name = ", iEnsure, th);
            }
        }
        if (this.mCachedSettings.containsKey("aot_compile_enable")) {
            aotCompileConfig = (AotCompileConfig) this.mCachedSettings.get("aot_compile_enable");
            if (aotCompileConfig == null) {
                aotCompileConfig = SettingsFactory.obtain(RequestTimeoutProvider.class, this.mInstanceCreator).getRequestTimeout();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null aot_compile_enable");
                }
            }
        } else {
            SettingsStorage settingsStorage = this.mStorage;
            if (settingsStorage != null && settingsStorage.contains("aot_compile_enable")) {
                String string = this.mStorage.getString("aot_compile_enable");
                try {
                    // Parsed with the AotCompileConfig type token; whatever Gson builds here is
                    // cached under aot_compile_enable until updateSettings replaces the text.
                    aotCompileConfig = (AotCompileConfig) GSON.fromJson(string, new TypeToken<AotCompileConfig>() {
                    }.getType());
                } catch (Exception e) {
                    aotCompileConfig = SettingsFactory.obtain(RequestTimeoutProvider.class, this.mInstanceCreator).getRequestTimeout();
                    IEnsure iEnsure3 = this.iEnsure;
                    if (iEnsure3 != null) {
                        ErrorLogger.logError("gson from json error", string, iEnsure3, e);
                    }
                    e.printStackTrace();
                }
            } else {
                aotCompileConfig = SettingsFactory.obtain(RequestTimeoutProvider.class, this.mInstanceCreator).getRequestTimeout();
            }
            if (aotCompileConfig != null) {
                this.mCachedSettings.put("aot_compile_enable", aotCompileConfig);
            } else {
                aotCompileConfig = SettingsFactory.obtain(RequestTimeoutProvider.class, this.mInstanceCreator).getRequestTimeout();
                IEnsure iEnsure4 = this.iEnsure;
                if (iEnsure4 != null) {
                    iEnsure4.ensureNotReachHere("value == null key = aot_compile_enable");
                }
            }
        }
        return aotCompileConfig;
    }

    /**
     * Returns the stored multiple_click_time_interval, or 500 when it is absent. As with the other
     * integer keys, a non-numeric payload value is stored as 0 and returned as 0.
     */
    @Override
    public int getMultipleClickTimeInterval() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21177);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        this.mExposedManager.markExposed("multiple_click_time_interval");
        if (ExposedSettingsManager.isLogEnabled("multiple_click_time_interval")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = multiple_click_time_interval time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("multiple_click_time_interval")) {
            return this.mStorage.getInt("multiple_click_time_interval");
        }
        return 500;
    }

    /**
     * Resolves video_screen_clean_strategy through the cache-then-Gson pattern. The fallback
     * DefaultScreenCleanStrategyProvider.resolve() is cast to VideoScreenCleanStrategy at each of
     * its four call sites.
     */
    @Override
    public VideoScreenCleanStrategy getVideoScreenCleanStrategy() {
        VideoScreenCleanStrategy videoScreenCleanStrategy;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21178);
        if (proxy.isSupported) {
            return (VideoScreenCleanStrategy) proxy.result;
        }
        this.mExposedManager.markExposed("video_screen_clean_strategy");
        if (ExposedSettingsManager.isLogEnabled("video_screen_clean_strategy")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = video_screen_clean_strategy time = "), " thread name = ", iEnsure, th);
            }
        }
        if (this.mCachedSettings.containsKey("video_screen_clean_strategy")) {
            videoScreenCleanStrategy = (VideoScreenCleanStrategy) this.mCachedSettings.get("video_screen_clean_strategy");
            if (videoScreenCleanStrategy == null) {
                videoScreenCleanStrategy = (VideoScreenCleanStrategy) SettingsFactory.obtain(DefaultScreenCleanStrategyProvider.class, this.mInstanceCreator).resolve();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null video_screen_clean_strategy");
                }
            }
        } else {
            SettingsStorage settingsStorage = this.mStorage;
            if (settingsStorage != null && settingsStorage.contains("video_screen_clean_strategy")) {
                String string = this.mStorage.getString("video_screen_clean_strategy");
                try {
                    videoScreenCleanStrategy = (VideoScreenCleanStrategy) GSON.fromJson(string, new TypeToken<VideoScreenCleanStrategy>() {
                    }.getType());
                } catch (Exception e) {
                    videoScreenCleanStrategy = (VideoScreenCleanStrategy) SettingsFactory.obtain(DefaultScreenCleanStrategyProvider.class, this.mInstanceCreator).resolve();
                    IEnsure iEnsure3 = this.iEnsure;
                    if (iEnsure3 != null) {
                        ErrorLogger.logError("gson from json error", string, iEnsure3, e);
                    }
                    e.printStackTrace();
                }
            } else {
                videoScreenCleanStrategy = (VideoScreenCleanStrategy) SettingsFactory.obtain(DefaultScreenCleanStrategyProvider.class, this.mInstanceCreator).resolve();
            }
            if (videoScreenCleanStrategy != null) {
                this.mCachedSettings.put("video_screen_clean_strategy", videoScreenCleanStrategy);
            } else {
                videoScreenCleanStrategy = (VideoScreenCleanStrategy) SettingsFactory.obtain(DefaultScreenCleanStrategyProvider.class, this.mInstanceCreator).resolve();
                IEnsure iEnsure4 = this.iEnsure;
                if (iEnsure4 != null) {
                    iEnsure4.ensureNotReachHere("value == null key = video_screen_clean_strategy");
                }
            }
        }
        return videoScreenCleanStrategy;
    }

    /**
     * Reads the cold_boot_cache flag from storage, returning false when it is absent.
     */
    @Override
    public boolean isColdBootCacheEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21160);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("cold_boot_cache");
        if (ExposedSettingsManager.isLogEnabled("cold_boot_cache")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = cold_boot_cache time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("cold_boot_cache")) {
            return this.mStorage.getBoolean("cold_boot_cache");
        }
        return false;
    }

    /**
     * Reads the need_pre_load flag from storage, defaulting to true, so preloading is requested
     * until the server stores false.
     */
    @Override
    public boolean getNeedPreLoad() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21173);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("need_pre_load");
        if (ExposedSettingsManager.isLogEnabled("need_pre_load")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = need_pre_load time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("need_pre_load")) {
            return this.mStorage.getBoolean("need_pre_load");
        }
        return true;
    }

    /**
     * Returns the text stored under warning_tip_force_close unparsed, or an empty string when it
     * is absent. Any splitting into a list is left to the caller.
     */
    @Override
    public String forceWarningTipCloseCidList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21172);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        this.mExposedManager.markExposed("warning_tip_force_close");
        if (ExposedSettingsManager.isLogEnabled("warning_tip_force_close")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = warning_tip_force_close time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("warning_tip_force_close")) {
            return this.mStorage.getString("warning_tip_force_close");
        }
        return "";
    }

    /**
     * Resolves discovery_tab_list as a list of DiscoveryChannel, with
     * DiscoveryChannelProvider.getChannels() as the fallback. The cached list object is handed to
     * every caller until invalidated, so a caller that mutates it changes what later callers
     * receive.
     */
    @Override
    public ArrayList<DiscoveryChannel> getDiscoveryTabList() {
        ArrayList<DiscoveryChannel> arrayList;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21169);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        this.mExposedManager.markExposed("discovery_tab_list");
        if (ExposedSettingsManager.isLogEnabled("discovery_tab_list")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = discovery_tab_list time = "), " thread name = ", iEnsure, th);
            }
        }
        if (this.mCachedSettings.containsKey("discovery_tab_list")) {
            arrayList = (ArrayList) this.mCachedSettings.get("discovery_tab_list");
            if (arrayList == null) {
                arrayList = SettingsFactory.obtain(DiscoveryChannelProvider.class, this.mInstanceCreator).getChannels();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null discovery_tab_list");
                }
            }
        } else {
            SettingsStorage settingsStorage = this.mStorage;
            if (settingsStorage != null && settingsStorage.contains("discovery_tab_list")) {
                String string = this.mStorage.getString("discovery_tab_list");
                try {
                    // The type token names the element type, so Gson builds DiscoveryChannel
                    // elements rather than generic maps. The JSON text "[]" yields an empty list,
                    // which is non-null and therefore cached.
                    arrayList = (ArrayList) GSON.fromJson(string, new TypeToken<ArrayList<DiscoveryChannel>>() {
                    }.getType());
                } catch (Exception e) {
                    arrayList = SettingsFactory.obtain(DiscoveryChannelProvider.class, this.mInstanceCreator).getChannels();
                    IEnsure iEnsure3 = this.iEnsure;
                    if (iEnsure3 != null) {
                        ErrorLogger.logError("gson from json error", string, iEnsure3, e);
                    }
                    e.printStackTrace();
                }
            } else {
                arrayList = SettingsFactory.obtain(DiscoveryChannelProvider.class, this.mInstanceCreator).getChannels();
            }
            if (arrayList != null) {
                this.mCachedSettings.put("discovery_tab_list", arrayList);
            } else {
                arrayList = SettingsFactory.obtain(DiscoveryChannelProvider.class, this.mInstanceCreator).getChannels();
                IEnsure iEnsure4 = this.iEnsure;
                if (iEnsure4 != null) {
                    iEnsure4.ensureNotReachHere("value == null key = discovery_tab_list");
                }
            }
        }
        return arrayList;
    }

    /**
     * Reads the device_monitor flag from storage, defaulting to true when it is absent.
     */
    @Override
    public boolean isDeviceMonitor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21170);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("device_monitor");
        if (ExposedSettingsManager.isLogEnabled("device_monitor")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = device_monitor time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("device_monitor")) {
            return this.mStorage.getBoolean("device_monitor");
        }
        return true;
    }

    /**
     * Resolves global_tips like the other cached keys, but the stored text is turned into an
     * object by MessageLoader.loadMessages rather than by Gson. Defaults come from
     * MessageFactory.buildMessages().
     */
    @Override
    public GlobalTips getGlobalTips() {
        GlobalTips globalTips;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21176);
        if (proxy.isSupported) {
            return (GlobalTips) proxy.result;
        }
        this.mExposedManager.markExposed("global_tips");
        if (ExposedSettingsManager.isLogEnabled("global_tips")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = global_tips time = "), " thread name = ", iEnsure, th);
            }
        }
        if (this.mCachedSettings.containsKey("global_tips")) {
            globalTips = (GlobalTips) this.mCachedSettings.get("global_tips");
            if (globalTips == null) {
                globalTips = SettingsFactory.obtain(MessageFactory.class, this.mInstanceCreator).buildMessages();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null global_tips");
                }
            }
        } else {
            SettingsStorage settingsStorage = this.mStorage;
            if (settingsStorage != null && settingsStorage.contains("global_tips")) {
                String string = this.mStorage.getString("global_tips");
                // The loader is obtained outside the try block, so only failures inside
                // loadMessages are caught and replaced by the default. The error label below still
                // reads "gson from json error" for this path.
                MessageLoader messageLoader = SettingsFactory.obtain(MessageLoader.class, this.mInstanceCreator);
                try {
                    globalTips = messageLoader.loadMessages(string);
                } catch (Exception e) {
                    globalTips = SettingsFactory.obtain(MessageFactory.class, this.mInstanceCreator).buildMessages();
                    IEnsure iEnsure3 = this.iEnsure;
                    if (iEnsure3 != null) {
                        ErrorLogger.logError("gson from json error", string, iEnsure3, e);
                    }
                    e.printStackTrace();
                }
            } else {
                globalTips = SettingsFactory.obtain(MessageFactory.class, this.mInstanceCreator).buildMessages();
            }
            if (globalTips != null) {
                this.mCachedSettings.put("global_tips", globalTips);
            } else {
                globalTips = SettingsFactory.obtain(MessageFactory.class, this.mInstanceCreator).buildMessages();
                IEnsure iEnsure4 = this.iEnsure;
                if (iEnsure4 != null) {
                    iEnsure4.ensureNotReachHere("value == null key = global_tips");
                }
            }
        }
        return globalTips;
    }

    /**
     * Reads the collect_open flag from storage. When the key is absent,
     * BooleanDefaultValue.resolve() is cast to Boolean and unboxed.
     */
    @Override
    public boolean isCollectOpen() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21197);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mExposedManager.markExposed("collect_open");
        if (ExposedSettingsManager.isLogEnabled("collect_open")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = collect_open time = "), " thread name = ", iEnsure, th);
            }
        }
        SettingsStorage settingsStorage = this.mStorage;
        if (settingsStorage != null && settingsStorage.contains("collect_open")) {
            return this.mStorage.getBoolean("collect_open");
        }
        return ((Boolean) SettingsFactory.obtain(BooleanDefaultValue.class, this.mInstanceCreator).resolve()).booleanValue();
    }

    /**
     * Resolves the object stored under app_exceed, using ExpireInfoConverter.to instead of Gson
     * for the stored text. DefaultExpireInfo.create() supplies the value when the key is absent,
     * conversion throws or the result is null.
     */
    @Override
    public ExpireInfo getExpireInfo() {
        ExpireInfo expireInfo;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21198);
        if (proxy.isSupported) {
            return (ExpireInfo) proxy.result;
        }
        this.mExposedManager.markExposed("app_exceed");
        if (ExposedSettingsManager.isLogEnabled("app_exceed")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = app_exceed time = "), " thread name = ", iEnsure, th);
            }
        }
        if (this.mCachedSettings.containsKey("app_exceed")) {
            expireInfo = (ExpireInfo) this.mCachedSettings.get("app_exceed");
            if (expireInfo == null) {
                expireInfo = SettingsFactory.obtain(DefaultExpireInfo.class, this.mInstanceCreator).create();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null app_exceed");
                }
            }
        } else {
            SettingsStorage settingsStorage = this.mStorage;
            if (settingsStorage != null && settingsStorage.contains("app_exceed")) {
                String string = this.mStorage.getString("app_exceed");
                // As in getGlobalTips, obtaining the converter happens outside the try block; only
                // exceptions thrown by the conversion itself fall back to the default.
                ExpireInfoConverter expireInfoConverter = SettingsFactory.obtain(ExpireInfoConverter.class, this.mInstanceCreator);
                try {
                    expireInfo = expireInfoConverter.to(string);
                } catch (Exception e) {
                    expireInfo = SettingsFactory.obtain(DefaultExpireInfo.class, this.mInstanceCreator).create();
                    IEnsure iEnsure3 = this.iEnsure;
                    if (iEnsure3 != null) {
                        ErrorLogger.logError("gson from json error", string, iEnsure3, e);
                    }
                    e.printStackTrace();
                }
            } else {
                expireInfo = SettingsFactory.obtain(DefaultExpireInfo.class, this.mInstanceCreator).create();
            }
            if (expireInfo != null) {
                this.mCachedSettings.put("app_exceed", expireInfo);
            } else {
                expireInfo = SettingsFactory.obtain(DefaultExpireInfo.class, this.mInstanceCreator).create();
                IEnsure iEnsure4 = this.iEnsure;
                if (iEnsure4 != null) {
                    iEnsure4.ensureNotReachHere("value == null key = app_exceed");
                }
            }
        }
        return expireInfo;
    }

    /**
     * Resolves comment_login_guide through the cache-then-Gson pattern. The fallback
     * CommentLoginGuideSource.get() is cast to CommentLoginGuideData at each use.
     */
    @Override
    public CommentLoginGuideData commentLoginGuide() {
        CommentLoginGuideData commentLoginGuideData;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21191);
        if (proxy.isSupported) {
            return (CommentLoginGuideData) proxy.result;
        }
        this.mExposedManager.markExposed("comment_login_guide");
        if (ExposedSettingsManager.isLogEnabled("comment_login_guide")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = comment_login_guide time = "), " thread name = ", iEnsure, th);
            }
        }
        if (this.mCachedSettings.containsKey("comment_login_guide")) {
            commentLoginGuideData = (CommentLoginGuideData) this.mCachedSettings.get("comment_login_guide");
            if (commentLoginGuideData == null) {
                commentLoginGuideData = (CommentLoginGuideData) SettingsFactory.obtain(CommentLoginGuideSource.class, this.mInstanceCreator).get();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null comment_login_guide");
                }
            }
        } else {
            SettingsStorage settingsStorage = this.mStorage;
            if (settingsStorage != null && settingsStorage.contains("comment_login_guide")) {
                String string = this.mStorage.getString("comment_login_guide");
                try {
                    commentLoginGuideData = (CommentLoginGuideData) GSON.fromJson(string, new TypeToken<CommentLoginGuideData>() {
                    }.getType());
                } catch (Exception e) {
                    commentLoginGuideData = (CommentLoginGuideData) SettingsFactory.obtain(CommentLoginGuideSource.class, this.mInstanceCreator).get();
                    IEnsure iEnsure3 = this.iEnsure;
                    if (iEnsure3 != null) {
                        ErrorLogger.logError("gson from json error", string, iEnsure3, e);
                    }
                    e.printStackTrace();
                }
            } else {
                commentLoginGuideData = (CommentLoginGuideData) SettingsFactory.obtain(CommentLoginGuideSource.class, this.mInstanceCreator).get();
            }
            if (commentLoginGuideData != null) {
                this.mCachedSettings.put("comment_login_guide", commentLoginGuideData);
            } else {
                commentLoginGuideData = (CommentLoginGuideData) SettingsFactory.obtain(CommentLoginGuideSource.class, this.mInstanceCreator).get();
                IEnsure iEnsure4 = this.iEnsure;
                if (iEnsure4 != null) {
                    iEnsure4.ensureNotReachHere("value == null key = comment_login_guide");
                }
            }
        }
        return commentLoginGuideData;
    }

    /**
     * Resolves bit_rate_config through the cache-then-Gson pattern, with
     * BitRateConfigDefault.getBitRateConfig() as the fallback. A new server value replaces the
     * cached object on the first call after updateSettings removes the entry.
     */
    @Override
    public BitRateConfig getBitrateConfig() {
        BitRateConfig bitRateConfig;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21175);
        if (proxy.isSupported) {
            return (BitRateConfig) proxy.result;
        }
        this.mExposedManager.markExposed("bit_rate_config");
        if (ExposedSettingsManager.isLogEnabled("bit_rate_config")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = bit_rate_config time = "), " thread name = ", iEnsure, th);
            }
        }
        if (this.mCachedSettings.containsKey("bit_rate_config")) {
            bitRateConfig = (BitRateConfig) this.mCachedSettings.get("bit_rate_config");
            if (bitRateConfig == null) {
                bitRateConfig = SettingsFactory.obtain(BitRateConfigDefault.class, this.mInstanceCreator).getBitRateConfig();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null bit_rate_config");
                }
            }
        } else {
            SettingsStorage settingsStorage = this.mStorage;
            if (settingsStorage != null && settingsStorage.contains("bit_rate_config")) {
                String string = this.mStorage.getString("bit_rate_config");
                try {
                    bitRateConfig = (BitRateConfig) GSON.fromJson(string, new TypeToken<BitRateConfig>() {
                    }.getType());
                } catch (Exception e) {
                    bitRateConfig = SettingsFactory.obtain(BitRateConfigDefault.class, this.mInstanceCreator).getBitRateConfig();
                    IEnsure iEnsure3 = this.iEnsure;
                    if (iEnsure3 != null) {
                        ErrorLogger.logError("gson from json error", string, iEnsure3, e);
                    }
                    e.printStackTrace();
                }
            } else {
                bitRateConfig = SettingsFactory.obtain(BitRateConfigDefault.class, this.mInstanceCreator).getBitRateConfig();
            }
            if (bitRateConfig != null) {
                this.mCachedSettings.put("bit_rate_config", bitRateConfig);
            } else {
                bitRateConfig = SettingsFactory.obtain(BitRateConfigDefault.class, this.mInstanceCreator).getBitRateConfig();
                IEnsure iEnsure4 = this.iEnsure;
                if (iEnsure4 != null) {
                    iEnsure4.ensureNotReachHere("value == null key = bit_rate_config");
                }
            }
        }
        return bitRateConfig;
    }

    /**
     * Resolves tab_data_list as a list of CarplayTabInfo parsed with Gson and cached.
     * DefaultCarplayTabInfo.create() supplies the list when the key is missing, the text is
     * malformed or the parsed value is null.
     */
    @Override
    public ArrayList<CarplayTabInfo> getTabDataList() {
        ArrayList<CarplayTabInfo> arrayList;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21163);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        this.mExposedManager.markExposed("tab_data_list");
        if (ExposedSettingsManager.isLogEnabled("tab_data_list")) {
            IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                Throwable th = new Throwable();
                ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = tab_data_list time = "), " thread name = ", iEnsure, th);
            }
        }
        if (this.mCachedSettings.containsKey("tab_data_list")) {
            arrayList = (ArrayList) this.mCachedSettings.get("tab_data_list");
            if (arrayList == null) {
                arrayList = SettingsFactory.obtain(DefaultCarplayTabInfo.class, this.mInstanceCreator).create();
                IEnsure iEnsure2 = this.iEnsure;
                if (iEnsure2 != null) {
                    iEnsure2.ensureNotReachHere("value == null tab_data_list");
                }
            }
        } else {
            SettingsStorage settingsStorage = this.mStorage;
            if (settingsStorage != null && settingsStorage.contains("tab_data_list")) {
                String string = this.mStorage.getString("tab_data_list");
                try {
                    // The element type in the token decides what Gson builds for each array entry;
                    // the cast to the raw ArrayList is unchecked.
                    arrayList = (ArrayList) GSON.fromJson(string, new TypeToken<ArrayList<CarplayTabInfo>>() {
                    }.getType());
                } catch (Exception e) {
                    arrayList = SettingsFactory.obtain(DefaultCarplayTabInfo.class, this.mInstanceCreator).create();
                    IEnsure iEnsure3 = this.iEnsure;
                    if (iEnsure3 != null) {
                        ErrorLogger.logError("gson from json error", string, iEnsure3, e);
                    }
                    e.printStackTrace();
                }
            } else {
                arrayList = SettingsFactory.obtain(DefaultCarplayTabInfo.class, this.mInstanceCreator).create();
            }
            if (arrayList != null) {
                this.mCachedSettings.put("tab_data_list", arrayList);
            } else {
                arrayList = SettingsFactory.obtain(DefaultCarplayTabInfo.class, this.mInstanceCreator).create();
                IEnsure iEnsure4 = this.iEnsure;
                if (iEnsure4 != null) {
                    iEnsure4.ensureNotReachHere("value == null key = tab_data_list");
                }
            }
        }
        return arrayList;
    }

    /**
     * Stores a settings payload and invalidates the affected caches. With a null argument, it
     * decides from the stored version, the default state and the migration state whether to fetch
     * data itself. It then copies each key present in appSettings into storage, drops the parsed
     * caches for the JSON-backed keys, applies the storage and logs the token.
     */
    @Override
    public void updateSettings(SettingsData settingsData) {
        // This method also returns early when the patch proxy takes over the call.
        if (PatchProxy.proxy(new Object[]{settingsData}, this, changeQuickRedirect, false, 21159).isSupported) {
            return;
        }
        // Records whether the fetched data may be recorded as current for VERSION.
        boolean z = false;
        PreferenceStore preferenceStore = PreferenceStore.getInstance(AppContext.getContext());
        if (settingsData == null) {
            // The stored version differs from VERSION, so a fresh fetch is made whatever the
            // migration state is.
            if (VERSION != preferenceStore.getVersion("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings")) {
                settingsData = SettingsFetcher.getInstance(AppContext.getContext()).fetch("");
                try {
                    // In single-preference mode, the version is recorded only if the fetch
                    // returned data. Otherwise it is recorded regardless, so a null fetch still
                    // stops later null calls from entering this branch again.
                    if (ExposedSettingsManager.useOneSpForAppSettings) {
                        if (settingsData != null) {
                            z = true;
                        }
                    } else {
                        z = true;
                    }
                    if (z) {
                        preferenceStore.setVersion("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings", VERSION);
                    }
                } catch (Throwable th) {
                    // If anything above throws, the version is still recorded when data was
                    // fetched, and the failure is reported.
                    if (settingsData != null) {
                        preferenceStore.setVersion("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings", VERSION);
                    }
                    IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(th, "isUseOneSpForAppSettingsStatic error");
                    }
                }
            } else if (preferenceStore.isDefault("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings", "")) {
                settingsData = SettingsFetcher.getInstance(AppContext.getContext()).fetch("");
            } else {
                try {
                    // The settingsData null test always holds here, because this branch sits
                    // inside the outer null check. The fetch happens only in single-preference
                    // mode and only once, since the key is marked as migrated right after the
                    // fetch.
                    if (settingsData == null && ExposedSettingsManager.useOneSpForAppSettings && !preferenceStore.isMigrated("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings")) {
                        settingsData = SettingsFetcher.getInstance(AppContext.getContext()).fetch("");
                        preferenceStore.markMigrated("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings");
                    }
                } catch (Throwable th2) {
                    IEnsure iEnsure2 = this.iEnsure;
                    if (iEnsure2 != null) {
                        iEnsure2.ensureNotReachHere(th2, "isUseOneSpForAppSettingsStatic error");
                    }
                }
            }
        }
        // When no data was passed or fetched, nothing is written, applied or logged, and the
        // caches stay as they are.
        if (settingsData == null) {
            return;
        }
        SettingsStorage settingsStorage = this.mStorage;
        // A null store also ends the call before any cache entry is removed, so caches are never
        // cleared without a matching write.
        if (settingsStorage == null) {
            return;
        }
        // appSettings may be null. Then no keys are copied, but apply and the token log below
        // still run.
        JSONObject jSONObject = settingsData.appSettings;
        if (jSONObject != null) {
            // Each key is copied only when present, so keys missing from this payload keep their
            // stored values, and their getters keep returning them or their defaults.
            if (jSONObject.has("carplay_mix_open")) {
                settingsStorage.putBoolean("carplay_mix_open", JsonUtils.getBoolean(jSONObject, "carplay_mix_open"));
            }
            if (jSONObject.has("fresh_animation")) {
                settingsStorage.putBoolean("fresh_animation", JsonUtils.getBoolean(jSONObject, "fresh_animation"));
            }
            if (jSONObject.has("global_tips")) {
                // JSON-backed keys are stored as text with optString, and their parsed cache entry
                // is dropped so the next getter parses the new text. Scalar keys need no
                // invalidation because their getters read storage on every call.
                settingsStorage.putString("global_tips", jSONObject.optString("global_tips"));
                this.mCachedSettings.remove("global_tips");
            }
            if (jSONObject.has("device_monitor")) {
                settingsStorage.putBoolean("device_monitor", JsonUtils.getBoolean(jSONObject, "device_monitor"));
            }
            if (jSONObject.has("need_pre_load")) {
                settingsStorage.putBoolean("need_pre_load", JsonUtils.getBoolean(jSONObject, "need_pre_load"));
            }
            if (jSONObject.has("ad_display_time")) {
                // optInt turns an unparsable value into 0 instead of throwing. For example,
                // "ad_display_time": "soon" is stored as 0, while "5" and 5 are both stored as 5.
                settingsStorage.putInt("ad_display_time", jSONObject.optInt("ad_display_time"));
            }
            if (jSONObject.has("app_exceed")) {
                // app_exceed text is later read by ExpireInfoConverter, not Gson, but it is stored
                // and invalidated the same way as the Gson keys.
                settingsStorage.putString("app_exceed", jSONObject.optString("app_exceed"));
                this.mCachedSettings.remove("app_exceed");
            }
            if (jSONObject.has("ttplayer_enabled")) {
                settingsStorage.putBoolean("ttplayer_enabled", JsonUtils.getBoolean(jSONObject, "ttplayer_enabled"));
            }
            if (jSONObject.has("hardware_decode_enabled")) {
                settingsStorage.putBoolean("hardware_decode_enabled", JsonUtils.getBoolean(jSONObject, "hardware_decode_enabled"));
            }
            if (jSONObject.has("change_network_client")) {
                settingsStorage.putBoolean("change_network_client", JsonUtils.getBoolean(jSONObject, "change_network_client"));
            }
            if (jSONObject.has("warning_tip_force_close")) {
                settingsStorage.putString("warning_tip_force_close", jSONObject.optString("warning_tip_force_close"));
            }
            if (jSONObject.has("apm_monitor_enable")) {
                settingsStorage.putBoolean("apm_monitor_enable", JsonUtils.getBoolean(jSONObject, "apm_monitor_enable"));
            }
            if (jSONObject.has("commercial_rifle_settings")) {
                settingsStorage.putString("commercial_rifle_settings", jSONObject.optString("commercial_rifle_settings"));
            }
            if (jSONObject.has("track_sdk_settings")) {
                settingsStorage.putString("track_sdk_settings", jSONObject.optString("track_sdk_settings"));
            }
            if (jSONObject.has("multiple_click_time_interval")) {
                settingsStorage.putInt("multiple_click_time_interval", jSONObject.optInt("multiple_click_time_interval"));
            }
            if (jSONObject.has("cold_boot_cache")) {
                settingsStorage.putBoolean("cold_boot_cache", JsonUtils.getBoolean(jSONObject, "cold_boot_cache"));
            }
            if (jSONObject.has("tab_data_list")) {
                settingsStorage.putString("tab_data_list", jSONObject.optString("tab_data_list"));
                this.mCachedSettings.remove("tab_data_list");
            }
            if (jSONObject.has("discovery_tab_list")) {
                settingsStorage.putString("discovery_tab_list", jSONObject.optString("discovery_tab_list"));
                this.mCachedSettings.remove("discovery_tab_list");
            }
            if (jSONObject.has("show_blur_cover")) {
                settingsStorage.putBoolean("show_blur_cover", JsonUtils.getBoolean(jSONObject, "show_blur_cover"));
            }
            if (jSONObject.has("location_time_limit")) {
                settingsStorage.putInt("location_time_limit", jSONObject.optInt("location_time_limit"));
            }
            if (jSONObject.has("get_network_timeout")) {
                settingsStorage.putString("get_network_timeout", jSONObject.optString("get_network_timeout"));
                this.mCachedSettings.remove("get_network_timeout");
            }
            if (jSONObject.has("use_h265")) {
                // The new value reaches storage, but an instance that has already pinned use_h265
                // in mStickySettings keeps returning the pinned value.
                settingsStorage.putBoolean("use_h265", JsonUtils.getBoolean(jSONObject, "use_h265"));
            }
            if (jSONObject.has("aot_compile_enable")) {
                settingsStorage.putString("aot_compile_enable", jSONObject.optString("aot_compile_enable"));
                this.mCachedSettings.remove("aot_compile_enable");
            }
            if (jSONObject.has("show_light_mode_switch")) {
                settingsStorage.putBoolean("show_light_mode_switch", JsonUtils.getBoolean(jSONObject, "show_light_mode_switch"));
            }
            if (jSONObject.has("jato_config")) {
                settingsStorage.putInt("jato_config", jSONObject.optInt("jato_config"));
            }
            if (jSONObject.has("tmall_player_type")) {
                settingsStorage.putInt("tmall_player_type", jSONObject.optInt("tmall_player_type"));
            }
            if (jSONObject.has("video_preload_params")) {
                settingsStorage.putString("video_preload_params", jSONObject.optString("video_preload_params"));
                // Only the parsed cache is cleared; a value already pinned by
                // getVideoPreloadParams stays in mStickySettings and is still returned.
                this.mCachedSettings.remove("video_preload_params");
            }
            if (jSONObject.has("xiaodu_player_type")) {
                settingsStorage.putInt("xiaodu_player_type", jSONObject.optInt("xiaodu_player_type"));
            }
            if (jSONObject.has("teen_profile_edit_guide_config")) {
                settingsStorage.putString("teen_profile_edit_guide_config", jSONObject.optString("teen_profile_edit_guide_config"));
                this.mCachedSettings.remove("teen_profile_edit_guide_config");
            }
            if (jSONObject.has("exo_player_force_use_cronet")) {
                settingsStorage.putBoolean("exo_player_force_use_cronet", JsonUtils.getBoolean(jSONObject, "exo_player_force_use_cronet"));
            }
            if (jSONObject.has("emoji_cache_size")) {
                settingsStorage.putInt("emoji_cache_size", jSONObject.optInt("emoji_cache_size"));
            }
            if (jSONObject.has("keep_codec_video_info_settings")) {
                settingsStorage.putString("keep_codec_video_info_settings", jSONObject.optString("keep_codec_video_info_settings"));
                this.mCachedSettings.remove("keep_codec_video_info_settings");
            }
            if (jSONObject.has("feed_cache_video_config")) {
                settingsStorage.putString("feed_cache_video_config", jSONObject.optString("feed_cache_video_config"));
                this.mCachedSettings.remove("feed_cache_video_config");
            }
            if (jSONObject.has("bit_rate_config")) {
                settingsStorage.putString("bit_rate_config", jSONObject.optString("bit_rate_config"));
                this.mCachedSettings.remove("bit_rate_config");
            }
            if (jSONObject.has("wide_video_resize_by_width")) {
                settingsStorage.putBoolean("wide_video_resize_by_width", JsonUtils.getBoolean(jSONObject, "wide_video_resize_by_width"));
            }
            if (jSONObject.has("main_thread_net_init")) {
                settingsStorage.putBoolean("main_thread_net_init", JsonUtils.getBoolean(jSONObject, "main_thread_net_init"));
            }
            if (jSONObject.has("carplay_discovery_open")) {
                settingsStorage.putBoolean("carplay_discovery_open", JsonUtils.getBoolean(jSONObject, "carplay_discovery_open"));
            }
            if (jSONObject.has("xiaodu_one_key_login")) {
                settingsStorage.putBoolean("xiaodu_one_key_login", JsonUtils.getBoolean(jSONObject, "xiaodu_one_key_login"));
            }
            if (jSONObject.has("collect_open")) {
                settingsStorage.putBoolean("collect_open", JsonUtils.getBoolean(jSONObject, "collect_open"));
            }
            if (jSONObject.has("video_screen_clean_strategy")) {
                settingsStorage.putString("video_screen_clean_strategy", jSONObject.optString("video_screen_clean_strategy"));
                this.mCachedSettings.remove("video_screen_clean_strategy");
            }
            if (jSONObject.has("comment_login_guide")) {
                settingsStorage.putString("comment_login_guide", jSONObject.optString("comment_login_guide"));
                this.mCachedSettings.remove("comment_login_guide");
            }
            if (jSONObject.has("show_hot_spot")) {
                // show_hot_spot is read by getSearchIntermediateType as an integer, so it is
                // stored with optInt like the other integer keys.
                settingsStorage.putInt("show_hot_spot", jSONObject.optInt("show_hot_spot"));
            }
        }
        // All puts above are committed by a single apply after the key checks, and this runs even
        // when appSettings was null.
        settingsStorage.apply();
        String str = settingsData.token;
        // The payload's token is logged against the preference store under this class's settings
        // key after the writes are applied.
        ErrorLogger.logSetting(preferenceStore.preferences, "aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings", str);
    }
}
