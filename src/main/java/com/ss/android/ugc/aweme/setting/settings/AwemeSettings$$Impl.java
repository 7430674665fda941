/*
 * Serves typed application settings by key: each getter reads its value from a SettingsStorage,
 * falls back to the older stores in mMigrations, and finally uses a per-key default. Every getter
 * first lets PatchProxy answer, then marks the key as exposed and, if logging is enabled for that
 * key, logs the calling thread. Primitive and string settings are read from storage on every call.
 * JSON-backed objects are parsed once and kept in mCachedSettings, and two keys are pinned in
 * mStickySettings for the life of the instance. updateSettings writes a fetched or supplied
 * payload into storage and drops the cached objects it replaces, so the next getter call parses
 * the new text.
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

import app.service.locator.ServiceLocator;
import app.session.aot.AotCompileConfig;
import app.mix.TrueValueProvider;
import app.config.network.LoginStatus;
import app.config.network.RequestTimeoutProvider;
import app.config.network.TeenModeChecker;
import app.config.network.MessageFactory;
import app.config.network.NetworkTimeoutProvider;
import app.config.network.GlobalTips;
import app.config.network.MessageLoader;
import app.config.network.NetworkTimeout;
import app.config.network.SharedPrefsStore;
import app.config.network.FalseFlag;
import app.config.network.FeatureFlagCheck;
import app.config.network.TeenProfileEditGuideConfig;
import app.config.network.TeenProfileEditGuideConfigProvider;
import app.config.network.PermissionCheck;
import app.discovery.tabs.DiscoveryChannelProvider;
import app.preload.config.FeedCacheVideoConfigProvider;
import app.preload.config.PreloadParamsProvider;
import app.preload.config.VideoPreloadParams;
import video.codec.settings.SettingsProvider;
import video.codec.settings.KeepCodecVideoSettings;
import platform.app.aweme.module.feature.player.quality.bitrate.BitRateConfig;
import platform.app.aweme.module.feature.player.quality.bitrate.BitRateConfigDefault;
import app.log.ErrorLogger;
import app.launch.JsonUtils;
import app.settings.core.LegacySettingsSource;
import app.settings.core.model.SettingsData;
import app.settings.core.model.SettingsStorage;
import app.settings.core.model.exposed.ExposedSettingsManager;
import app.settings.core.AppContext;
import app.settings.core.service.InstanceCreator;
import app.settings.core.service.PreferenceStore;
import app.settings.core.service.SettingsFactory;
import app.settings.core.service.SettingsFetcher;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AwemeSettings$$Impl implements AwemeSettings {
  /**
   * Error reporter looked up in the constructor. It may be null, and every use below checks for
   * that first, so a missing service only silences reporting and thread logging; lookups still
   * work.
   */
  public IEnsure iEnsure;

  /**
   * Reads the boolean "cold_boot_cache" and returns false when no store holds it. Every primitive
   * getter in this class has this shape: storage wins, then the first legacy source that has the
   * key, then the default. Nothing is cached in memory, so a value written by updateSettings is
   * seen on the very next call.
   */
  @Override
  public boolean isColdBootCacheEnabled() {
    // PatchProxy.proxy gets an empty argument array and this method's own index. When the result
    // is marked supported, that result is unboxed and returned, and none of the lookup below runs.
    // Each method here passes a different index.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21084);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      // The read is recorded before any lookup, so it is counted even when the value ends up being
      // the default.
      mExposedManager.markExposed("cold_boot_cache");
      // Thread logging is switched on per key. The new Throwable only carries the caller's stack
      // into the log and is never thrown.
      if (ExposedSettingsManager.isLogEnabled("cold_boot_cache")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = cold_boot_cache time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      // A key present in mStorage is final. Once a key has been migrated or written by
      // updateSettings, the legacy sources are never consulted for it again.
      if (mStorage != null && mStorage.contains("cold_boot_cache")) {
        boolean value = mStorage.getBoolean("cold_boot_cache");
        return value;
      }else {
        // The first source in list order that holds the key wins. The mStorage != null test sits
        // inside the loop, so with no storage the legacy values are skipped and the default below
        // is returned.
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("cold_boot_cache") && mStorage != null) {
            boolean value = legacySource.getBoolean("cold_boot_cache");
            // Copying the value into mStorage and applying it sends the next call down the storage
            // branch above, so each key is migrated at most once per store.
            mStorage.putBoolean("cold_boot_cache", value);
            mStorage.apply();
            return value;
          }
        }
      }
      // Used when neither storage nor any legacy source has the key, for example before
      // updateSettings has written anything. It is not written back, so the key stays absent.
      boolean value = false;
      return value;
    }
  }

  /**
   * Boolean setting with the same storage, legacy and default order as isColdBootCacheEnabled. The
   * fallback is not a literal: it is computed by a TrueValueProvider built through
   * mInstanceCreator.
   */
  @Override
  public boolean isMixOpen() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21085);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      mExposedManager.markExposed("carplay_mix_open");
      if (ExposedSettingsManager.isLogEnabled("carplay_mix_open")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = carplay_mix_open time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("carplay_mix_open")) {
        boolean value = mStorage.getBoolean("carplay_mix_open");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("carplay_mix_open") && mStorage != null) {
            boolean value = legacySource.getBoolean("carplay_mix_open");
            mStorage.putBoolean("carplay_mix_open", value);
            mStorage.apply();
            return value;
          }
        }
      }
      // resolve() yields an Object that is cast to Boolean and auto-unboxed. The default is
      // recomputed on every call that reaches here because it is never stored.
      boolean value = (Boolean) SettingsFactory.obtain(TrueValueProvider.class, mInstanceCreator).resolve();
      return value;
    }
  }

  /**
   * Returns the raw text stored under "track_sdk_settings", migrating it from a legacy source the
   * first time it is seen there. The text is returned unparsed, so callers own any decoding, and
   * nothing is kept in memory.
   */
  @Override
  public String getTrackSDKSettings() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21115);
    if (result.isSupported) {
      return ((String) result.result);
    } else {
      mExposedManager.markExposed("track_sdk_settings");
      if (ExposedSettingsManager.isLogEnabled("track_sdk_settings")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = track_sdk_settings time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("track_sdk_settings")) {
        String value = mStorage.getString("track_sdk_settings");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("track_sdk_settings") && mStorage != null) {
            String value = legacySource.getString("track_sdk_settings");
            mStorage.putString("track_sdk_settings", value);
            mStorage.apply();
            return value;
          }
        }
      }
      // An empty string rather than null, so callers get a non-null String whenever no store has
      // the key.
      String value = "";
      return value;
    }
  }

  /**
   * Boolean "fresh_animation", false unless storage or a legacy source says otherwise. Both
   * updateSettings and the migration branch write it with putBoolean, so storage holds it in
   * boolean form.
   */
  @Override
  public boolean isFreshAnimation() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21113);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      mExposedManager.markExposed("fresh_animation");
      if (ExposedSettingsManager.isLogEnabled("fresh_animation")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = fresh_animation time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("fresh_animation")) {
        boolean value = mStorage.getBoolean("fresh_animation");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("fresh_animation") && mStorage != null) {
            boolean value = legacySource.getBoolean("fresh_animation");
            mStorage.putBoolean("fresh_animation", value);
            mStorage.apply();
            return value;
          }
        }
      }
      boolean value = false;
      return value;
    }
  }

  /**
   * Returns the string under "commercial_rifle_settings", with the same read order and
   * empty-string default as getTrackSDKSettings. updateSettings stores it via optString, so the
   * payload's value arrives here in string form.
   */
  @Override
  public String getRifleSettings() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21100);
    if (result.isSupported) {
      return ((String) result.result);
    } else {
      mExposedManager.markExposed("commercial_rifle_settings");
      if (ExposedSettingsManager.isLogEnabled("commercial_rifle_settings")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = commercial_rifle_settings time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("commercial_rifle_settings")) {
        String value = mStorage.getString("commercial_rifle_settings");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("commercial_rifle_settings") && mStorage != null) {
            String value = legacySource.getString("commercial_rifle_settings");
            mStorage.putString("commercial_rifle_settings", value);
            mStorage.apply();
            return value;
          }
        }
      }
      String value = "";
      return value;
    }
  }

  /**
   * Reads "hardware_decode_enabled". The default comes from FalseFlag.isEnabled() rather than a
   * literal, so changing the default means changing what that class returns, not this method.
   */
  @Override
  public boolean isHardwareDecodeEnabeld() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21103);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      mExposedManager.markExposed("hardware_decode_enabled");
      if (ExposedSettingsManager.isLogEnabled("hardware_decode_enabled")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = hardware_decode_enabled time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("hardware_decode_enabled")) {
        boolean value = mStorage.getBoolean("hardware_decode_enabled");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("hardware_decode_enabled") && mStorage != null) {
            boolean value = legacySource.getBoolean("hardware_decode_enabled");
            mStorage.putBoolean("hardware_decode_enabled", value);
            mStorage.apply();
            return value;
          }
        }
      }
      // The computed default is not written back to storage, so later calls compute it again until
      // a payload or legacy store supplies a real value.
      boolean value = SettingsFactory.obtain(FalseFlag.class, mInstanceCreator).isEnabled();
      return value;
    }
  }

  /**
   * Returns the VideoPreloadParams parsed from the JSON text under "video_preload_params". It is
   * the only object getter that also pins its result in mStickySettings. Lookup order: sticky map,
   * parsed cache, stored text, legacy text, then PreloadParamsProvider.getPreloadParams().
   * updateSettings clears only mCachedSettings, so once a value is pinned, later payloads are
   * stored but never returned by this instance.
   */
  @Override
  public VideoPreloadParams getVideoPreloadParams() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21114);
    if (result.isSupported) {
      return ((VideoPreloadParams) result.result);
    } else {
      mExposedManager.markExposed("video_preload_params");
      if (ExposedSettingsManager.isLogEnabled("video_preload_params")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = video_preload_params time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      // The sticky entry is checked first, so every caller after the first pin gets the same
      // object.
      if (mStickySettings.containsKey("video_preload_params")) {
        VideoPreloadParams value = (VideoPreloadParams) mStickySettings.get("video_preload_params");
        return value;
      }
      // A cache hit without a sticky entry happens after a legacy migration, which caches the
      // parsed value but returns before pinning it.
      if (mCachedSettings.containsKey("video_preload_params")) {
        VideoPreloadParams value = (VideoPreloadParams) mCachedSettings.get("video_preload_params");
        // ConcurrentHashMap never holds null values, so null here means another thread removed the
        // entry between containsKey and get. updateSettings does exactly that when a payload
        // carries this key.
        if (value == null) {
          value = SettingsFactory.obtain(PreloadParamsProvider.class, mInstanceCreator).getPreloadParams();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null video_preload_params");
          }
        }
        // Promotes the cached value to the sticky map, so later calls stop at the first check.
        if (value != null) {
          mStickySettings.put("video_preload_params", value);
        }
        return value;
      } else {
        // Starts as null so that every failed or empty parse below ends at the single null test
        // after parsing.
        VideoPreloadParams value= null;
        if (mStorage != null && mStorage.contains("video_preload_params")) {
          String key;
          key = mStorage.getString("video_preload_params");
          try {
            // The anonymous TypeToken subclass gives Gson the full target type. The catch takes
            // any Exception, not only JSON syntax errors.
            value= GSON.fromJson(key, new TypeToken<VideoPreloadParams>(){}.getType());
          } catch (Exception e) {
            // On failure the default replaces the value and the bad text is logged with the key.
            // The stored text stays in place, so a new instance parses it and fails again until
            // updateSettings overwrites it.
            value= SettingsFactory.obtain(PreloadParamsProvider.class, mInstanceCreator).getPreloadParams();
            if (iEnsure != null) {
              ErrorLogger.logError("gson from json error", key, iEnsure, e);
            }
            e.printStackTrace();
          }
        }else {
          for (LegacySettingsSource legacySource : mMigrations) {
            if (legacySource.contains("video_preload_params") && mStorage != null) {
              String key;
              // The legacy text is copied into mStorage before parsing. Even text that fails to
              // parse counts as migrated, and later lookups read it from storage.
              key = legacySource.getString("video_preload_params");
              mStorage.putString("video_preload_params", key);
              mStorage.apply();
              try {
                value= GSON.fromJson(key, new TypeToken<VideoPreloadParams>(){}.getType());
              } catch (Exception e) {
                value= SettingsFactory.obtain(PreloadParamsProvider.class, mInstanceCreator).getPreloadParams();
                if (iEnsure != null) {
                  ErrorLogger.logError("gson from json error", key, iEnsure, e);
                }
                e.printStackTrace();
              }
              // On this path a parsed value is cached but not pinned, and the method returns at
              // once. A default used because parsing yielded null is pinned instead.
              if (value != null) {
                mCachedSettings.put("video_preload_params", value);
              } else {
                value = SettingsFactory.obtain(PreloadParamsProvider.class, mInstanceCreator).getPreloadParams();
                if (iEnsure != null) {
                  iEnsure.ensureNotReachHere("value == null str = " + key);
                }
                mStickySettings.put("video_preload_params", value);
              }
              return value;
            }
          }
          // Reached when neither storage nor any legacy source holds the key, and whenever
          // mStorage is null.
          value = SettingsFactory.obtain(PreloadParamsProvider.class, mInstanceCreator).getPreloadParams();
        }
        // Whatever arrives here, parsed or default, is cached and then pinned. A default chosen
        // now is therefore kept for the life of this instance, even after updateSettings later
        // stores real text.
        if (value != null) {
          mCachedSettings.put("video_preload_params", value);
        } else {
          // Gson returns null for input such as the JSON literal null, which is one way to reach
          // this branch.
          value = SettingsFactory.obtain(PreloadParamsProvider.class, mInstanceCreator).getPreloadParams();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = video_preload_params");
          }
        }
        if (value != null) {
          mStickySettings.put("video_preload_params", value);
        }
        return value;
      }
    }
  }

  /**
   * Boolean "change_network_client", false when absent. Storage is read on every call, so an
   * updated payload takes effect immediately.
   */
  @Override
  public boolean isNetworkClientSwitch() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21093);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      mExposedManager.markExposed("change_network_client");
      if (ExposedSettingsManager.isLogEnabled("change_network_client")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = change_network_client time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("change_network_client")) {
        boolean value = mStorage.getBoolean("change_network_client");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("change_network_client") && mStorage != null) {
            boolean value = legacySource.getBoolean("change_network_client");
            mStorage.putBoolean("change_network_client", value);
            mStorage.apply();
            return value;
          }
        }
      }
      boolean value = false;
      return value;
    }
  }

  /**
   * Returns GlobalTips decoded from the text under "global_tips" by a MessageLoader, not by GSON.
   * MessageFactory.buildMessages() supplies the default. The result is cached only in
   * mCachedSettings, so unlike getVideoPreloadParams, a later payload carrying "global_tips" takes
   * effect on the next call.
   */
  @Override
  public GlobalTips getGlobalTips() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21097);
    if (result.isSupported) {
      return ((GlobalTips) result.result);
    } else {
      mExposedManager.markExposed("global_tips");
      if (ExposedSettingsManager.isLogEnabled("global_tips")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = global_tips time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      // Cache hits skip all decoding. The null check covers the window in which updateSettings
      // removes the entry between containsKey and get.
      if (mCachedSettings.containsKey("global_tips")) {
        GlobalTips value = (GlobalTips) mCachedSettings.get("global_tips");
        if (value == null) {
          value = SettingsFactory.obtain(MessageFactory.class, mInstanceCreator).buildMessages();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null global_tips");
          }
        }
        return value;
      } else {
        GlobalTips value= null;
        if (mStorage != null && mStorage.contains("global_tips")) {
          String key;
          key = mStorage.getString("global_tips");
          MessageLoader converter;
          // The converter is obtained before the try, so only failures inside loadMessages are
          // caught and replaced by the default.
          converter = SettingsFactory.obtain(MessageLoader.class, mInstanceCreator);
          try {
            value= converter.loadMessages(key);
          } catch (Exception e) {
            value= SettingsFactory.obtain(MessageFactory.class, mInstanceCreator).buildMessages();
            if (iEnsure != null) {
              ErrorLogger.logError("gson from json error", key, iEnsure, e);
            }
            e.printStackTrace();
          }
        }else {
          for (LegacySettingsSource legacySource : mMigrations) {
            if (legacySource.contains("global_tips") && mStorage != null) {
              String key;
              key = legacySource.getString("global_tips");
              // Migrated text is written to storage before decoding, the same as in the GSON-based
              // getters.
              mStorage.putString("global_tips", key);
              mStorage.apply();
              MessageLoader converter;
              converter = SettingsFactory.obtain(MessageLoader.class, mInstanceCreator);
              try {
                value= converter.loadMessages(key);
              } catch (Exception e) {
                value= SettingsFactory.obtain(MessageFactory.class, mInstanceCreator).buildMessages();
                if (iEnsure != null) {
                  ErrorLogger.logError("gson from json error", key, iEnsure, e);
                }
                e.printStackTrace();
              }
              if (value != null) {
                mCachedSettings.put("global_tips", value);
              } else {
                value = SettingsFactory.obtain(MessageFactory.class, mInstanceCreator).buildMessages();
                if (iEnsure != null) {
                  iEnsure.ensureNotReachHere("value == null str = " + key);
                }
              }
              return value;
            }
          }
          // Neither store has the key, so a freshly built default is cached below just like a
          // decoded value.
          value = SettingsFactory.obtain(MessageFactory.class, mInstanceCreator).buildMessages();
        }
        // Caching the default avoids rebuilding it on every call. The entry lives until
        // updateSettings removes it on receiving "global_tips".
        if (value != null) {
          mCachedSettings.put("global_tips", value);
        } else {
          value = SettingsFactory.obtain(MessageFactory.class, mInstanceCreator).buildMessages();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = global_tips");
          }
        }
        return value;
      }
    }
  }

  /**
   * Reads "device_monitor". Unlike most boolean keys here, its default is true, so the method
   * reports true until a payload or legacy store sets it false.
   */
  @Override
  public boolean isDeviceMonitor() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21092);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      mExposedManager.markExposed("device_monitor");
      if (ExposedSettingsManager.isLogEnabled("device_monitor")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = device_monitor time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("device_monitor")) {
        boolean value = mStorage.getBoolean("device_monitor");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("device_monitor") && mStorage != null) {
            boolean value = legacySource.getBoolean("device_monitor");
            mStorage.putBoolean("device_monitor", value);
            mStorage.apply();
            return value;
          }
        }
      }
      // One of three boolean keys with a literal true default, alongside "need_pre_load" and
      // "exo_player_force_use_cronet".
      boolean value = true;
      return value;
    }
  }

  /**
   * Boolean "need_pre_load", defaulting to true. Storage and legacy values override it in the same
   * order as in isColdBootCacheEnabled.
   */
  @Override
  public boolean getNeedPreLoad() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21095);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      mExposedManager.markExposed("need_pre_load");
      if (ExposedSettingsManager.isLogEnabled("need_pre_load")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = need_pre_load time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("need_pre_load")) {
        boolean value = mStorage.getBoolean("need_pre_load");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("need_pre_load") && mStorage != null) {
            boolean value = legacySource.getBoolean("need_pre_load");
            mStorage.putBoolean("need_pre_load", value);
            mStorage.apply();
            return value;
          }
        }
      }
      boolean value = true;
      return value;
    }
  }

  /**
   * Int setting "multiple_click_time_interval" with default 500. updateSettings stores it with
   * optInt, which yields 0 for a value that is not a number. The key then exists, so this method
   * returns 0 rather than 500.
   */
  @Override
  public int getMultipleClickTimeInterval() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21098);
    if (result.isSupported) {
      return ((Integer) result.result).intValue();
    } else {
      mExposedManager.markExposed("multiple_click_time_interval");
      if (ExposedSettingsManager.isLogEnabled("multiple_click_time_interval")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = multiple_click_time_interval time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("multiple_click_time_interval")) {
        // Read fresh each call, with no caching, so the latest applied payload value is always
        // what callers see.
        int value = mStorage.getInt("multiple_click_time_interval");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("multiple_click_time_interval") && mStorage != null) {
            int value = legacySource.getInt("multiple_click_time_interval");
            mStorage.putInt("multiple_click_time_interval", value);
            mStorage.apply();
            return value;
          }
        }
      }
      // Example: with nothing stored, this returns 500. After a payload carries 300, storage holds
      // 300 and every later call returns 300.
      int value = 500;
      return value;
    }
  }

  /**
   * Reads "show_light_mode_switch". When it is missing, the answer comes from
   * LoginStatus.isAnyLoginEnabled(), which is called again on each call while the key stays
   * absent.
   */
  @Override
  public boolean showLightModeSwitch() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21089);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      mExposedManager.markExposed("show_light_mode_switch");
      if (ExposedSettingsManager.isLogEnabled("show_light_mode_switch")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = show_light_mode_switch time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("show_light_mode_switch")) {
        boolean value = mStorage.getBoolean("show_light_mode_switch");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("show_light_mode_switch") && mStorage != null) {
            boolean value = legacySource.getBoolean("show_light_mode_switch");
            mStorage.putBoolean("show_light_mode_switch", value);
            mStorage.apply();
            return value;
          }
        }
      }
      boolean value = SettingsFactory.obtain(LoginStatus.class, mInstanceCreator).isAnyLoginEnabled();
      return value;
    }
  }

  /**
   * Parses the JSON array under "tab_data_list" into an ArrayList of CarplayTabInfo.
   * DefaultCarplayTabInfo.create() is used whenever storage, legacy sources or parsing give
   * nothing. The cached list object itself is returned to every caller until updateSettings
   * replaces the text, so a caller that modifies it changes what later readers get.
   */
  @Override
  public ArrayList<CarplayTabInfo> getTabDataList() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21087);
    if (result.isSupported) {
      return ((ArrayList<CarplayTabInfo>) result.result);
    } else {
      mExposedManager.markExposed("tab_data_list");
      if (ExposedSettingsManager.isLogEnabled("tab_data_list")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = tab_data_list time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mCachedSettings.containsKey("tab_data_list")) {
        // The unchecked cast is sound because only this method puts this key into mCachedSettings,
        // and only as this list type.
        ArrayList<CarplayTabInfo> value = (ArrayList<CarplayTabInfo>) mCachedSettings.get("tab_data_list");
        if (value == null) {
          value = SettingsFactory.obtain(DefaultCarplayTabInfo.class, mInstanceCreator).create();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null tab_data_list");
          }
        }
        return value;
      } else {
        ArrayList<CarplayTabInfo> value= null;
        if (mStorage != null && mStorage.contains("tab_data_list")) {
          String key;
          key = mStorage.getString("tab_data_list");
          try {
            // The TypeToken keeps the element type, so Gson builds CarplayTabInfo objects rather
            // than generic maps.
            value= GSON.fromJson(key, new TypeToken<ArrayList<CarplayTabInfo>>(){}.getType());
          } catch (Exception e) {
            value= SettingsFactory.obtain(DefaultCarplayTabInfo.class, mInstanceCreator).create();
            if (iEnsure != null) {
              ErrorLogger.logError("gson from json error", key, iEnsure, e);
            }
            e.printStackTrace();
          }
        }else {
          for (LegacySettingsSource legacySource : mMigrations) {
            if (legacySource.contains("tab_data_list") && mStorage != null) {
              String key;
              key = legacySource.getString("tab_data_list");
              mStorage.putString("tab_data_list", key);
              mStorage.apply();
              try {
                value= GSON.fromJson(key, new TypeToken<ArrayList<CarplayTabInfo>>(){}.getType());
              } catch (Exception e) {
                value= SettingsFactory.obtain(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                if (iEnsure != null) {
                  ErrorLogger.logError("gson from json error", key, iEnsure, e);
                }
                e.printStackTrace();
              }
              if (value != null) {
                mCachedSettings.put("tab_data_list", value);
              } else {
                value = SettingsFactory.obtain(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                if (iEnsure != null) {
                  iEnsure.ensureNotReachHere("value == null str = " + key);
                }
              }
              return value;
            }
          }
          // No stored or legacy text: the default list is created here and cached below.
          value = SettingsFactory.obtain(DefaultCarplayTabInfo.class, mInstanceCreator).create();
        }
        if (value != null) {
          mCachedSettings.put("tab_data_list", value);
        } else {
          value = SettingsFactory.obtain(DefaultCarplayTabInfo.class, mInstanceCreator).create();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = tab_data_list");
          }
        }
        return value;
      }
    }
  }

  /**
   * Reads "show_blur_cover". When it is absent, the default is TeenModeChecker.isTeenMode(),
   * evaluated afresh on every call that reaches it.
   */
  @Override
  public boolean isShowBlurCover() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21088);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      mExposedManager.markExposed("show_blur_cover");
      if (ExposedSettingsManager.isLogEnabled("show_blur_cover")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = show_blur_cover time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("show_blur_cover")) {
        boolean value = mStorage.getBoolean("show_blur_cover");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("show_blur_cover") && mStorage != null) {
            boolean value = legacySource.getBoolean("show_blur_cover");
            mStorage.putBoolean("show_blur_cover", value);
            mStorage.apply();
            return value;
          }
        }
      }
      boolean value = SettingsFactory.obtain(TeenModeChecker.class, mInstanceCreator).isTeenMode();
      return value;
    }
  }

  /**
   * Returns the raw string under "warning_tip_force_close", or an empty string when no store has
   * it. Any splitting into a list is left to callers. The stored key differs from the method name,
   * so searches by name alone will not find it.
   */
  @Override
  public String forceWarningTipCloseCidList() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21094);
    if (result.isSupported) {
      return ((String) result.result);
    } else {
      mExposedManager.markExposed("warning_tip_force_close");
      if (ExposedSettingsManager.isLogEnabled("warning_tip_force_close")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = warning_tip_force_close time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("warning_tip_force_close")) {
        String value = mStorage.getString("warning_tip_force_close");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("warning_tip_force_close") && mStorage != null) {
            String value = legacySource.getString("warning_tip_force_close");
            mStorage.putString("warning_tip_force_close", value);
            mStorage.apply();
            return value;
          }
        }
      }
      String value = "";
      return value;
    }
  }

  /**
   * Parses "discovery_tab_list" into DiscoveryChannel objects, with
   * DiscoveryChannelProvider.getChannels() as the default on every miss or failure. Like
   * getTabDataList, it returns the cached list instance itself.
   */
  @Override
  public ArrayList<DiscoveryChannel> getDiscoveryTabList() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21091);
    if (result.isSupported) {
      return ((ArrayList<DiscoveryChannel>) result.result);
    } else {
      mExposedManager.markExposed("discovery_tab_list");
      if (ExposedSettingsManager.isLogEnabled("discovery_tab_list")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = discovery_tab_list time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mCachedSettings.containsKey("discovery_tab_list")) {
        // A non-null hit is returned as is. A null hit, caused by a concurrent removal, falls back
        // to the provider and is reported, but is not cached.
        ArrayList<DiscoveryChannel> value = (ArrayList<DiscoveryChannel>) mCachedSettings.get("discovery_tab_list");
        if (value == null) {
          value = SettingsFactory.obtain(DiscoveryChannelProvider.class, mInstanceCreator).getChannels();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null discovery_tab_list");
          }
        }
        return value;
      } else {
        ArrayList<DiscoveryChannel> value= null;
        if (mStorage != null && mStorage.contains("discovery_tab_list")) {
          String key;
          key = mStorage.getString("discovery_tab_list");
          try {
            value= GSON.fromJson(key, new TypeToken<ArrayList<DiscoveryChannel>>(){}.getType());
          } catch (Exception e) {
            value= SettingsFactory.obtain(DiscoveryChannelProvider.class, mInstanceCreator).getChannels();
            if (iEnsure != null) {
              ErrorLogger.logError("gson from json error", key, iEnsure, e);
            }
            e.printStackTrace();
          }
        }else {
          for (LegacySettingsSource legacySource : mMigrations) {
            if (legacySource.contains("discovery_tab_list") && mStorage != null) {
              String key;
              key = legacySource.getString("discovery_tab_list");
              mStorage.putString("discovery_tab_list", key);
              mStorage.apply();
              try {
                value= GSON.fromJson(key, new TypeToken<ArrayList<DiscoveryChannel>>(){}.getType());
              } catch (Exception e) {
                value= SettingsFactory.obtain(DiscoveryChannelProvider.class, mInstanceCreator).getChannels();
                if (iEnsure != null) {
                  ErrorLogger.logError("gson from json error", key, iEnsure, e);
                }
                e.printStackTrace();
              }
              if (value != null) {
                mCachedSettings.put("discovery_tab_list", value);
              } else {
                value = SettingsFactory.obtain(DiscoveryChannelProvider.class, mInstanceCreator).getChannels();
                if (iEnsure != null) {
                  iEnsure.ensureNotReachHere("value == null str = " + key);
                }
              }
              return value;
            }
          }
          // Stored under the key below, so repeated calls return the same default list until a
          // payload replaces it.
          value = SettingsFactory.obtain(DiscoveryChannelProvider.class, mInstanceCreator).getChannels();
        }
        if (value != null) {
          mCachedSettings.put("discovery_tab_list", value);
        } else {
          value = SettingsFactory.obtain(DiscoveryChannelProvider.class, mInstanceCreator).getChannels();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = discovery_tab_list");
          }
        }
        return value;
      }
    }
  }

  /**
   * Int "location_time_limit" with default 3000. Payload values pass through optInt, so a numeric
   * string such as "2500" is coerced and stored as 2500.
   */
  @Override
  public int getLocationTimeLimit() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21110);
    if (result.isSupported) {
      return ((Integer) result.result).intValue();
    } else {
      mExposedManager.markExposed("location_time_limit");
      if (ExposedSettingsManager.isLogEnabled("location_time_limit")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = location_time_limit time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("location_time_limit")) {
        int value = mStorage.getInt("location_time_limit");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("location_time_limit") && mStorage != null) {
            int value = legacySource.getInt("location_time_limit");
            mStorage.putInt("location_time_limit", value);
            mStorage.apply();
            return value;
          }
        }
      }
      int value = 3000;
      return value;
    }
  }

  /**
   * Boolean "apm_monitor_enable", false until a payload or legacy store sets it.
   */
  @Override
  public boolean isApmMonitorEnable() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21099);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      mExposedManager.markExposed("apm_monitor_enable");
      if (ExposedSettingsManager.isLogEnabled("apm_monitor_enable")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = apm_monitor_enable time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("apm_monitor_enable")) {
        boolean value = mStorage.getBoolean("apm_monitor_enable");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("apm_monitor_enable") && mStorage != null) {
            boolean value = legacySource.getBoolean("apm_monitor_enable");
            mStorage.putBoolean("apm_monitor_enable", value);
            mStorage.apply();
            return value;
          }
        }
      }
      boolean value = false;
      return value;
    }
  }

  /**
   * Boolean "exo_player_force_use_cronet" with a literal default of true. It is read from storage
   * on each call, like the other booleans.
   */
  @Override
  public boolean isExoPlayerForceUseCronet() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21108);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      mExposedManager.markExposed("exo_player_force_use_cronet");
      if (ExposedSettingsManager.isLogEnabled("exo_player_force_use_cronet")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = exo_player_force_use_cronet time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("exo_player_force_use_cronet")) {
        boolean value = mStorage.getBoolean("exo_player_force_use_cronet");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("exo_player_force_use_cronet") && mStorage != null) {
            boolean value = legacySource.getBoolean("exo_player_force_use_cronet");
            mStorage.putBoolean("exo_player_force_use_cronet", value);
            mStorage.apply();
            return value;
          }
        }
      }
      boolean value = true;
      return value;
    }
  }

  /**
   * Parses "keep_codec_video_info_settings" into a single KeepCodecVideoSettings object, even
   * though the method name mentions a list. SettingsProvider.getSettings() supplies the value on a
   * miss, a failed parse or a null result.
   */
  @Override
  public KeepCodecVideoSettings getKeepCodecVideoInfoList() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21102);
    if (result.isSupported) {
      return ((KeepCodecVideoSettings) result.result);
    } else {
      mExposedManager.markExposed("keep_codec_video_info_settings");
      if (ExposedSettingsManager.isLogEnabled("keep_codec_video_info_settings")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = keep_codec_video_info_settings time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mCachedSettings.containsKey("keep_codec_video_info_settings")) {
        // The null check applies only to a concurrent removal, since the map itself cannot hold
        // null.
        KeepCodecVideoSettings value = (KeepCodecVideoSettings) mCachedSettings.get("keep_codec_video_info_settings");
        if (value == null) {
          value = SettingsFactory.obtain(SettingsProvider.class, mInstanceCreator).getSettings();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null keep_codec_video_info_settings");
          }
        }
        return value;
      } else {
        KeepCodecVideoSettings value= null;
        if (mStorage != null && mStorage.contains("keep_codec_video_info_settings")) {
          String key;
          key = mStorage.getString("keep_codec_video_info_settings");
          try {
            // Parsing happens only once per cache lifetime. Later calls take the cache branch
            // above until updateSettings removes the entry.
            value= GSON.fromJson(key, new TypeToken<KeepCodecVideoSettings>(){}.getType());
          } catch (Exception e) {
            value= SettingsFactory.obtain(SettingsProvider.class, mInstanceCreator).getSettings();
            if (iEnsure != null) {
              ErrorLogger.logError("gson from json error", key, iEnsure, e);
            }
            e.printStackTrace();
          }
        }else {
          for (LegacySettingsSource legacySource : mMigrations) {
            if (legacySource.contains("keep_codec_video_info_settings") && mStorage != null) {
              String key;
              key = legacySource.getString("keep_codec_video_info_settings");
              mStorage.putString("keep_codec_video_info_settings", key);
              mStorage.apply();
              try {
                value= GSON.fromJson(key, new TypeToken<KeepCodecVideoSettings>(){}.getType());
              } catch (Exception e) {
                value= SettingsFactory.obtain(SettingsProvider.class, mInstanceCreator).getSettings();
                if (iEnsure != null) {
                  ErrorLogger.logError("gson from json error", key, iEnsure, e);
                }
                e.printStackTrace();
              }
              if (value != null) {
                mCachedSettings.put("keep_codec_video_info_settings", value);
              } else {
                value = SettingsFactory.obtain(SettingsProvider.class, mInstanceCreator).getSettings();
                if (iEnsure != null) {
                  iEnsure.ensureNotReachHere("value == null str = " + key);
                }
              }
              return value;
            }
          }
          value = SettingsFactory.obtain(SettingsProvider.class, mInstanceCreator).getSettings();
        }
        if (value != null) {
          mCachedSettings.put("keep_codec_video_info_settings", value);
        } else {
          value = SettingsFactory.obtain(SettingsProvider.class, mInstanceCreator).getSettings();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = keep_codec_video_info_settings");
          }
        }
        return value;
      }
    }
  }

  /**
   * Boolean "main_thread_net_init", default false, read from storage on each call.
   */
  @Override
  public boolean isMainThreadNetInit() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21106);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      mExposedManager.markExposed("main_thread_net_init");
      if (ExposedSettingsManager.isLogEnabled("main_thread_net_init")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = main_thread_net_init time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("main_thread_net_init")) {
        boolean value = mStorage.getBoolean("main_thread_net_init");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("main_thread_net_init") && mStorage != null) {
            boolean value = legacySource.getBoolean("main_thread_net_init");
            mStorage.putBoolean("main_thread_net_init", value);
            mStorage.apply();
            return value;
          }
        }
      }
      boolean value = false;
      return value;
    }
  }

  /**
   * Reads the boolean under this method's key and falls back to FeatureFlagCheck.isFeatureOn()
   * when no store has it.
   */
  @Override
  public boolean isTTPlayerEnabled() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21105);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      mExposedManager.markExposed("ttplayer_enabled");
      if (ExposedSettingsManager.isLogEnabled("ttplayer_enabled")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = ttplayer_enabled time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("ttplayer_enabled")) {
        boolean value = mStorage.getBoolean("ttplayer_enabled");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("ttplayer_enabled") && mStorage != null) {
            boolean value = legacySource.getBoolean("ttplayer_enabled");
            mStorage.putBoolean("ttplayer_enabled", value);
            mStorage.apply();
            return value;
          }
        }
      }
      boolean value = SettingsFactory.obtain(FeatureFlagCheck.class, mInstanceCreator).isFeatureOn();
      return value;
    }
  }

  /**
   * Parses "teen_profile_edit_guide_config" into a TeenProfileEditGuideConfig. Misses and failures
   * use TeenProfileEditGuideConfigProvider.getConfig(). The result, default included, stays cached
   * until the next payload that carries this key.
   */
  @Override
  public TeenProfileEditGuideConfig getTeenProfileEditGuideConfig() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21104);
    if (result.isSupported) {
      return ((TeenProfileEditGuideConfig) result.result);
    } else {
      mExposedManager.markExposed("teen_profile_edit_guide_config");
      if (ExposedSettingsManager.isLogEnabled("teen_profile_edit_guide_config")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = teen_profile_edit_guide_config time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mCachedSettings.containsKey("teen_profile_edit_guide_config")) {
        TeenProfileEditGuideConfig value = (TeenProfileEditGuideConfig) mCachedSettings.get("teen_profile_edit_guide_config");
        if (value == null) {
          value = SettingsFactory.obtain(TeenProfileEditGuideConfigProvider.class, mInstanceCreator).getConfig();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null teen_profile_edit_guide_config");
          }
        }
        return value;
      } else {
        TeenProfileEditGuideConfig value= null;
        if (mStorage != null && mStorage.contains("teen_profile_edit_guide_config")) {
          String key;
          key = mStorage.getString("teen_profile_edit_guide_config");
          try {
            // A parse failure does not stop the method: the provider's config takes the value's
            // place and is cached like a parsed one.
            value= GSON.fromJson(key, new TypeToken<TeenProfileEditGuideConfig>(){}.getType());
          } catch (Exception e) {
            value= SettingsFactory.obtain(TeenProfileEditGuideConfigProvider.class, mInstanceCreator).getConfig();
            if (iEnsure != null) {
              ErrorLogger.logError("gson from json error", key, iEnsure, e);
            }
            e.printStackTrace();
          }
        }else {
          for (LegacySettingsSource legacySource : mMigrations) {
            if (legacySource.contains("teen_profile_edit_guide_config") && mStorage != null) {
              String key;
              key = legacySource.getString("teen_profile_edit_guide_config");
              mStorage.putString("teen_profile_edit_guide_config", key);
              mStorage.apply();
              try {
                value= GSON.fromJson(key, new TypeToken<TeenProfileEditGuideConfig>(){}.getType());
              } catch (Exception e) {
                value= SettingsFactory.obtain(TeenProfileEditGuideConfigProvider.class, mInstanceCreator).getConfig();
                if (iEnsure != null) {
                  ErrorLogger.logError("gson from json error", key, iEnsure, e);
                }
                e.printStackTrace();
              }
              if (value != null) {
                mCachedSettings.put("teen_profile_edit_guide_config", value);
              } else {
                value = SettingsFactory.obtain(TeenProfileEditGuideConfigProvider.class, mInstanceCreator).getConfig();
                if (iEnsure != null) {
                  iEnsure.ensureNotReachHere("value == null str = " + key);
                }
              }
              return value;
            }
          }
          value = SettingsFactory.obtain(TeenProfileEditGuideConfigProvider.class, mInstanceCreator).getConfig();
        }
        if (value != null) {
          mCachedSettings.put("teen_profile_edit_guide_config", value);
        } else {
          value = SettingsFactory.obtain(TeenProfileEditGuideConfigProvider.class, mInstanceCreator).getConfig();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = teen_profile_edit_guide_config");
          }
        }
        return value;
      }
    }
  }

  /**
   * Boolean "use_h265", pinned in mStickySettings on the first call whichever source supplies it,
   * the default false included. updateSettings never clears the sticky map, so a payload that
   * changes this key is written to storage but only a new instance reports it. Example: the first
   * call finds nothing and returns false; a later payload stores true; this instance still returns
   * false.
   */
  @Override
  public boolean useH265() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21081);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      mExposedManager.markExposed("use_h265");
      if (ExposedSettingsManager.isLogEnabled("use_h265")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = use_h265 time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStickySettings.containsKey("use_h265")) {
        // The stored Boolean is auto-unboxed. Only this method writes this key into
        // mStickySettings, and always as a Boolean.
        boolean value = (Boolean) mStickySettings.get("use_h265");
        return value;
      }
      if (mStorage != null && mStorage.contains("use_h265")) {
        boolean value = mStorage.getBoolean("use_h265");
        // Pinning even on the storage path is what separates this getter from the other primitive
        // ones, which read storage each time.
        mStickySettings.put("use_h265", value);
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("use_h265") && mStorage != null) {
            boolean value = legacySource.getBoolean("use_h265");
            mStorage.putBoolean("use_h265", value);
            mStorage.apply();
            // The migrated value is pinned as well, so later calls stop at the sticky check above.
            mStickySettings.put("use_h265", value);
            return value;
          }
        }
      }
      // Pinning the default too means a first read before any payload fixes false for the life of
      // the instance.
      boolean value = false;
      mStickySettings.put("use_h265", value);
      return value;
    }
  }

  /**
   * Reads "wide_video_resize_by_width". When no store has it, the result is
   * PermissionCheck.isAllowed(), recomputed on each such call.
   */
  @Override
  public boolean isWideVideoResizeByWidth() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21109);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else {
      mExposedManager.markExposed("wide_video_resize_by_width");
      if (ExposedSettingsManager.isLogEnabled("wide_video_resize_by_width")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = wide_video_resize_by_width time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("wide_video_resize_by_width")) {
        boolean value = mStorage.getBoolean("wide_video_resize_by_width");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("wide_video_resize_by_width") && mStorage != null) {
            boolean value = legacySource.getBoolean("wide_video_resize_by_width");
            mStorage.putBoolean("wide_video_resize_by_width", value);
            mStorage.apply();
            return value;
          }
        }
      }
      boolean value = SettingsFactory.obtain(PermissionCheck.class, mInstanceCreator).isAllowed();
      return value;
    }
  }

  /**
   * Returns ExpireInfo decoded from the text under "app_exceed" by ExpireInfoConverter.to, not by
   * GSON, with DefaultExpireInfo.create() as the fallback. The key and the method name differ, and
   * a payload changes this value only through the "app_exceed" key that updateSettings writes.
   */
  @Override
  public ExpireInfo getExpireInfo() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21116);
    if (result.isSupported) {
      return ((ExpireInfo) result.result);
    } else {
      mExposedManager.markExposed("app_exceed");
      if (ExposedSettingsManager.isLogEnabled("app_exceed")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = app_exceed time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mCachedSettings.containsKey("app_exceed")) {
        ExpireInfo value = (ExpireInfo) mCachedSettings.get("app_exceed");
        if (value == null) {
          value = SettingsFactory.obtain(DefaultExpireInfo.class, mInstanceCreator).create();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null app_exceed");
          }
        }
        return value;
      } else {
        ExpireInfo value= null;
        if (mStorage != null && mStorage.contains("app_exceed")) {
          String key;
          key = mStorage.getString("app_exceed");
          ExpireInfoConverter converter;
          // The converter is obtained outside the try, so only failures inside to() fall back to
          // the default.
          converter = SettingsFactory.obtain(ExpireInfoConverter.class, mInstanceCreator);
          try {
            value= converter.to(key);
          } catch (Exception e) {
            value= SettingsFactory.obtain(DefaultExpireInfo.class, mInstanceCreator).create();
            if (iEnsure != null) {
              ErrorLogger.logError("gson from json error", key, iEnsure, e);
            }
            e.printStackTrace();
          }
        }else {
          for (LegacySettingsSource legacySource : mMigrations) {
            if (legacySource.contains("app_exceed") && mStorage != null) {
              String key;
              key = legacySource.getString("app_exceed");
              // The text is migrated before conversion, so a failed conversion still leaves the
              // key in storage.
              mStorage.putString("app_exceed", key);
              mStorage.apply();
              ExpireInfoConverter converter;
              converter = SettingsFactory.obtain(ExpireInfoConverter.class, mInstanceCreator);
              try {
                value= converter.to(key);
              } catch (Exception e) {
                value= SettingsFactory.obtain(DefaultExpireInfo.class, mInstanceCreator).create();
                if (iEnsure != null) {
                  ErrorLogger.logError("gson from json error", key, iEnsure, e);
                }
                e.printStackTrace();
              }
              if (value != null) {
                mCachedSettings.put("app_exceed", value);
              } else {
                value = SettingsFactory.obtain(DefaultExpireInfo.class, mInstanceCreator).create();
                if (iEnsure != null) {
                  iEnsure.ensureNotReachHere("value == null str = " + key);
                }
              }
              return value;
            }
          }
          value = SettingsFactory.obtain(DefaultExpireInfo.class, mInstanceCreator).create();
        }
        if (value != null) {
          mCachedSettings.put("app_exceed", value);
        } else {
          value = SettingsFactory.obtain(DefaultExpireInfo.class, mInstanceCreator).create();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = app_exceed");
          }
        }
        return value;
      }
    }
  }

  /**
   * Int setting under this method's key, default 0. optInt in updateSettings also stores 0 for a
   * non-numeric payload value, so the result cannot tell those two cases apart.
   */
  @Override
  public int getXiaoduPlayerType() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21117);
    if (result.isSupported) {
      return ((Integer) result.result).intValue();
    } else {
      mExposedManager.markExposed("xiaodu_player_type");
      if (ExposedSettingsManager.isLogEnabled("xiaodu_player_type")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = xiaodu_player_type time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("xiaodu_player_type")) {
        int value = mStorage.getInt("xiaodu_player_type");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("xiaodu_player_type") && mStorage != null) {
            int value = legacySource.getInt("xiaodu_player_type");
            mStorage.putInt("xiaodu_player_type", value);
            mStorage.apply();
            return value;
          }
        }
      }
      int value = 0;
      return value;
    }
  }

  /**
   * Int "jato_config" with default 0, read fresh from storage on each call, with the usual
   * one-time legacy migration.
   */
  @Override
  public int getJatoConfig() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21112);
    if (result.isSupported) {
      return ((Integer) result.result).intValue();
    } else {
      mExposedManager.markExposed("jato_config");
      if (ExposedSettingsManager.isLogEnabled("jato_config")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = jato_config time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("jato_config")) {
        int value = mStorage.getInt("jato_config");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("jato_config") && mStorage != null) {
            int value = legacySource.getInt("jato_config");
            mStorage.putInt("jato_config", value);
            mStorage.apply();
            return value;
          }
        }
      }
      int value = 0;
      return value;
    }
  }

  /**
   * Parses "feed_cache_video_config" with GSON into a FeedCacheVideoConfig, defaulting through
   * FeedCacheVideoConfigProvider. It is cached but not pinned, so a new payload replaces it on the
   * next call.
   */
  @Override
  public FeedCacheVideoConfig getFeedCacheVideoConfig() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21111);
    if (result.isSupported) {
      return ((FeedCacheVideoConfig) result.result);
    } else {
      mExposedManager.markExposed("feed_cache_video_config");
      if (ExposedSettingsManager.isLogEnabled("feed_cache_video_config")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = feed_cache_video_config time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mCachedSettings.containsKey("feed_cache_video_config")) {
        FeedCacheVideoConfig value = (FeedCacheVideoConfig) mCachedSettings.get("feed_cache_video_config");
        if (value == null) {
          value = SettingsFactory.obtain(FeedCacheVideoConfigProvider.class, mInstanceCreator).getFeedCacheVideoConfig();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null feed_cache_video_config");
          }
        }
        return value;
      } else {
        FeedCacheVideoConfig value= null;
        if (mStorage != null && mStorage.contains("feed_cache_video_config")) {
          String key;
          key = mStorage.getString("feed_cache_video_config");
          try {
            // Any Exception from Gson, including a type mismatch inside the object, sends the
            // method to the provider's default.
            value= GSON.fromJson(key, new TypeToken<FeedCacheVideoConfig>(){}.getType());
          } catch (Exception e) {
            value= SettingsFactory.obtain(FeedCacheVideoConfigProvider.class, mInstanceCreator).getFeedCacheVideoConfig();
            if (iEnsure != null) {
              ErrorLogger.logError("gson from json error", key, iEnsure, e);
            }
            e.printStackTrace();
          }
        }else {
          for (LegacySettingsSource legacySource : mMigrations) {
            if (legacySource.contains("feed_cache_video_config") && mStorage != null) {
              String key;
              key = legacySource.getString("feed_cache_video_config");
              mStorage.putString("feed_cache_video_config", key);
              mStorage.apply();
              try {
                value= GSON.fromJson(key, new TypeToken<FeedCacheVideoConfig>(){}.getType());
              } catch (Exception e) {
                value= SettingsFactory.obtain(FeedCacheVideoConfigProvider.class, mInstanceCreator).getFeedCacheVideoConfig();
                if (iEnsure != null) {
                  ErrorLogger.logError("gson from json error", key, iEnsure, e);
                }
                e.printStackTrace();
              }
              if (value != null) {
                mCachedSettings.put("feed_cache_video_config", value);
              } else {
                value = SettingsFactory.obtain(FeedCacheVideoConfigProvider.class, mInstanceCreator).getFeedCacheVideoConfig();
                if (iEnsure != null) {
                  iEnsure.ensureNotReachHere("value == null str = " + key);
                }
              }
              return value;
            }
          }
          value = SettingsFactory.obtain(FeedCacheVideoConfigProvider.class, mInstanceCreator).getFeedCacheVideoConfig();
        }
        if (value != null) {
          mCachedSettings.put("feed_cache_video_config", value);
        } else {
          value = SettingsFactory.obtain(FeedCacheVideoConfigProvider.class, mInstanceCreator).getFeedCacheVideoConfig();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = feed_cache_video_config");
          }
        }
        return value;
      }
    }
  }

  /**
   * Parses "bit_rate_config" into BitRateConfig. BitRateConfigDefault.getBitRateConfig() is used
   * for a missing key, a failed parse or a null result.
   */
  @Override
  public BitRateConfig getBitrateConfig() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21096);
    if (result.isSupported) {
      return ((BitRateConfig) result.result);
    } else {
      mExposedManager.markExposed("bit_rate_config");
      if (ExposedSettingsManager.isLogEnabled("bit_rate_config")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = bit_rate_config time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mCachedSettings.containsKey("bit_rate_config")) {
        // The cached object is shared between callers. Changes made to it by one caller are seen
        // by the next until the entry is replaced.
        BitRateConfig value = (BitRateConfig) mCachedSettings.get("bit_rate_config");
        if (value == null) {
          value = SettingsFactory.obtain(BitRateConfigDefault.class, mInstanceCreator).getBitRateConfig();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null bit_rate_config");
          }
        }
        return value;
      } else {
        BitRateConfig value= null;
        if (mStorage != null && mStorage.contains("bit_rate_config")) {
          String key;
          key = mStorage.getString("bit_rate_config");
          try {
            value= GSON.fromJson(key, new TypeToken<BitRateConfig>(){}.getType());
          } catch (Exception e) {
            value= SettingsFactory.obtain(BitRateConfigDefault.class, mInstanceCreator).getBitRateConfig();
            if (iEnsure != null) {
              ErrorLogger.logError("gson from json error", key, iEnsure, e);
            }
            e.printStackTrace();
          }
        }else {
          for (LegacySettingsSource legacySource : mMigrations) {
            if (legacySource.contains("bit_rate_config") && mStorage != null) {
              String key;
              key = legacySource.getString("bit_rate_config");
              mStorage.putString("bit_rate_config", key);
              mStorage.apply();
              try {
                value= GSON.fromJson(key, new TypeToken<BitRateConfig>(){}.getType());
              } catch (Exception e) {
                value= SettingsFactory.obtain(BitRateConfigDefault.class, mInstanceCreator).getBitRateConfig();
                if (iEnsure != null) {
                  ErrorLogger.logError("gson from json error", key, iEnsure, e);
                }
                e.printStackTrace();
              }
              if (value != null) {
                mCachedSettings.put("bit_rate_config", value);
              } else {
                value = SettingsFactory.obtain(BitRateConfigDefault.class, mInstanceCreator).getBitRateConfig();
                if (iEnsure != null) {
                  iEnsure.ensureNotReachHere("value == null str = " + key);
                }
              }
              return value;
            }
          }
          value = SettingsFactory.obtain(BitRateConfigDefault.class, mInstanceCreator).getBitRateConfig();
        }
        if (value != null) {
          mCachedSettings.put("bit_rate_config", value);
        } else {
          value = SettingsFactory.obtain(BitRateConfigDefault.class, mInstanceCreator).getBitRateConfig();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = bit_rate_config");
          }
        }
        return value;
      }
    }
  }

  /**
   * Int "emoji_cache_size", default 15, with the same storage-then-legacy order as the other int
   * keys.
   */
  @Override
  public int getEmojiCacheSize() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21107);
    if (result.isSupported) {
      return ((Integer) result.result).intValue();
    } else {
      mExposedManager.markExposed("emoji_cache_size");
      if (ExposedSettingsManager.isLogEnabled("emoji_cache_size")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = emoji_cache_size time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("emoji_cache_size")) {
        int value = mStorage.getInt("emoji_cache_size");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("emoji_cache_size") && mStorage != null) {
            int value = legacySource.getInt("emoji_cache_size");
            mStorage.putInt("emoji_cache_size", value);
            mStorage.apply();
            return value;
          }
        }
      }
      int value = 15;
      return value;
    }
  }

  /**
   * Int "ad_display_time", default 3. Like every int key, it is never cached, so a payload value
   * is visible on the next call.
   */
  @Override
  public int getAdDisplayTime() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21086);
    if (result.isSupported) {
      return ((Integer) result.result).intValue();
    } else {
      mExposedManager.markExposed("ad_display_time");
      if (ExposedSettingsManager.isLogEnabled("ad_display_time")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = ad_display_time time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("ad_display_time")) {
        int value = mStorage.getInt("ad_display_time");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("ad_display_time") && mStorage != null) {
            int value = legacySource.getInt("ad_display_time");
            mStorage.putInt("ad_display_time", value);
            mStorage.apply();
            return value;
          }
        }
      }
      int value = 3;
      return value;
    }
  }

  /**
   * Int setting under this method's key with default 1. Apart from the key and default, it behaves
   * exactly like getXiaoduPlayerType.
   */
  @Override
  public int getTmallPlayerType() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21090);
    if (result.isSupported) {
      return ((Integer) result.result).intValue();
    } else {
      mExposedManager.markExposed("tmall_player_type");
      if (ExposedSettingsManager.isLogEnabled("tmall_player_type")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = tmall_player_type time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mStorage != null && mStorage.contains("tmall_player_type")) {
        int value = mStorage.getInt("tmall_player_type");
        return value;
      }else {
        for (LegacySettingsSource legacySource : mMigrations) {
          if (legacySource.contains("tmall_player_type") && mStorage != null) {
            int value = legacySource.getInt("tmall_player_type");
            mStorage.putInt("tmall_player_type", value);
            mStorage.apply();
            return value;
          }
        }
      }
      int value = 1;
      return value;
    }
  }

  /**
   * Parses "aot_compile_enable" into an AotCompileConfig through GSON. Every fallback comes from
   * RequestTimeoutProvider.getRequestTimeout(), whose return type must stay assignable to
   * AotCompileConfig for this method to compile.
   */
  @Override
  public AotCompileConfig getAOTCompileConfig() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21082);
    if (result.isSupported) {
      return ((AotCompileConfig) result.result);
    } else {
      mExposedManager.markExposed("aot_compile_enable");
      if (ExposedSettingsManager.isLogEnabled("aot_compile_enable")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = aot_compile_enable time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mCachedSettings.containsKey("aot_compile_enable")) {
        // A concurrent removal by updateSettings is the only way this cached read can be null.
        AotCompileConfig value = (AotCompileConfig) mCachedSettings.get("aot_compile_enable");
        if (value == null) {
          value = SettingsFactory.obtain(RequestTimeoutProvider.class, mInstanceCreator).getRequestTimeout();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null aot_compile_enable");
          }
        }
        return value;
      } else {
        AotCompileConfig value= null;
        if (mStorage != null && mStorage.contains("aot_compile_enable")) {
          String key;
          key = mStorage.getString("aot_compile_enable");
          try {
            value= GSON.fromJson(key, new TypeToken<AotCompileConfig>(){}.getType());
          } catch (Exception e) {
            value= SettingsFactory.obtain(RequestTimeoutProvider.class, mInstanceCreator).getRequestTimeout();
            if (iEnsure != null) {
              ErrorLogger.logError("gson from json error", key, iEnsure, e);
            }
            e.printStackTrace();
          }
        }else {
          for (LegacySettingsSource legacySource : mMigrations) {
            if (legacySource.contains("aot_compile_enable") && mStorage != null) {
              String key;
              key = legacySource.getString("aot_compile_enable");
              mStorage.putString("aot_compile_enable", key);
              mStorage.apply();
              try {
                value= GSON.fromJson(key, new TypeToken<AotCompileConfig>(){}.getType());
              } catch (Exception e) {
                value= SettingsFactory.obtain(RequestTimeoutProvider.class, mInstanceCreator).getRequestTimeout();
                if (iEnsure != null) {
                  ErrorLogger.logError("gson from json error", key, iEnsure, e);
                }
                e.printStackTrace();
              }
              if (value != null) {
                mCachedSettings.put("aot_compile_enable", value);
              } else {
                value = SettingsFactory.obtain(RequestTimeoutProvider.class, mInstanceCreator).getRequestTimeout();
                if (iEnsure != null) {
                  iEnsure.ensureNotReachHere("value == null str = " + key);
                }
              }
              return value;
            }
          }
          value = SettingsFactory.obtain(RequestTimeoutProvider.class, mInstanceCreator).getRequestTimeout();
        }
        if (value != null) {
          mCachedSettings.put("aot_compile_enable", value);
        } else {
          value = SettingsFactory.obtain(RequestTimeoutProvider.class, mInstanceCreator).getRequestTimeout();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = aot_compile_enable");
          }
        }
        return value;
      }
    }
  }

  /**
   * Parses "get_network_timeout" into NetworkTimeout, defaulting through NetworkTimeoutProvider.
   * The stored key keeps its get_ prefix, and updateSettings uses the same literal.
   */
  @Override
  public NetworkTimeout getNetworkTimeout() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21101);
    if (result.isSupported) {
      return ((NetworkTimeout) result.result);
    } else {
      mExposedManager.markExposed("get_network_timeout");
      if (ExposedSettingsManager.isLogEnabled("get_network_timeout")) {
        if (this.iEnsure != null) {
          ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = get_network_timeout time = "), " thread name = ", this.iEnsure, new Throwable());
        }
      }
      if (mCachedSettings.containsKey("get_network_timeout")) {
        // Cache hits return the same NetworkTimeout object to every caller until a payload with
        // this key arrives.
        NetworkTimeout value = (NetworkTimeout) mCachedSettings.get("get_network_timeout");
        if (value == null) {
          value = SettingsFactory.obtain(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null get_network_timeout");
          }
        }
        return value;
      } else {
        NetworkTimeout value= null;
        if (mStorage != null && mStorage.contains("get_network_timeout")) {
          String key;
          key = mStorage.getString("get_network_timeout");
          try {
            value= GSON.fromJson(key, new TypeToken<NetworkTimeout>(){}.getType());
          } catch (Exception e) {
            value= SettingsFactory.obtain(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
            if (iEnsure != null) {
              ErrorLogger.logError("gson from json error", key, iEnsure, e);
            }
            e.printStackTrace();
          }
        }else {
          for (LegacySettingsSource legacySource : mMigrations) {
            if (legacySource.contains("get_network_timeout") && mStorage != null) {
              String key;
              key = legacySource.getString("get_network_timeout");
              mStorage.putString("get_network_timeout", key);
              mStorage.apply();
              try {
                value= GSON.fromJson(key, new TypeToken<NetworkTimeout>(){}.getType());
              } catch (Exception e) {
                value= SettingsFactory.obtain(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
                if (iEnsure != null) {
                  ErrorLogger.logError("gson from json error", key, iEnsure, e);
                }
                e.printStackTrace();
              }
              if (value != null) {
                mCachedSettings.put("get_network_timeout", value);
              } else {
                value = SettingsFactory.obtain(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
                if (iEnsure != null) {
                  iEnsure.ensureNotReachHere("value == null str = " + key);
                }
              }
              return value;
            }
          }
          value = SettingsFactory.obtain(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
        }
        if (value != null) {
          mCachedSettings.put("get_network_timeout", value);
        } else {
          value = SettingsFactory.obtain(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = get_network_timeout");
          }
        }
        return value;
      }
    }
  }

  /**
   * Binds this instance to one SettingsStorage, which may be null. With null storage, every getter
   * skips both storage and legacy sources and returns defaults, and updateSettings writes nothing.
   * Java runs field initializers such as mInstanceCreator and mMigrations before this body even
   * though they are declared below, which is why mMigrations can be filled here.
   */
  public AwemeSettings$$Impl(SettingsStorage storage) {
    mStorage = storage;
    // Every getter calls markExposed on this manager without a null check.
    mExposedManager = ExposedSettingsManager.getInstance(AppContext.getContext());
    iEnsure = ServiceLocator.getService(IEnsure.class);
    // SharedPrefsStore is the single legacy source registered, so every migration read in this
    // class comes from it.
    mMigrations.add(SettingsFactory.obtain(SharedPrefsStore.class, mInstanceCreator));
  }
  /**
   * Primary store for every key. Getters read from it and updateSettings writes a whole payload
   * into it, then calls apply() once.
   */
  public SettingsStorage mStorage;

  /**
   * Receives a markExposed call at the start of each getter call that PatchProxy does not answer.
   */
  public ExposedSettingsManager mExposedManager;

  /**
   * Writes a settings payload into storage. A non-null userData is used directly. With null, a
   * payload is fetched when the stored version for this class differs from VERSION, when
   * PreferenceStore reports the default state, or when useOneSpForAppSettings is set and the name
   * is not yet marked migrated. Each key present in appSettings is written with its type, object
   * keys also drop their parsed cache entry, and one apply() commits the batch.
   */
  @Override
  public void updateSettings(SettingsData userData) {
    // Here a supported PatchProxy result means the whole update is skipped and nothing is written.
    if (PatchProxy.proxy(new Object[]{userData}, this, changeQuickRedirect, false, 21083).isSupported) {
      return;
    }
    String content = null;
    PreferenceStore preferenceStore = PreferenceStore.getInstance(AppContext.getContext());
    if (userData == null) {
      // Name under which PreferenceStore tracks the version, default state and migration mark for
      // this class. The same literal is used for logging at the end.
      String name = "aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings";
      // A version mismatch forces a fetch. Example: stored version differs, a fetch returns data,
      // setVersion records VERSION, and the next null call moves on to the later branches.
      if (VERSION != preferenceStore.getVersion(name)) {
        userData = SettingsFetcher.getInstance(AppContext.getContext()).fetch("");
        try {
          // With the flag set, the version is recorded only if the fetch produced data, so an
          // empty fetch is retried on the next call. Without the flag, the version is recorded
          // regardless.
          if (ExposedSettingsManager.useOneSpForAppSettings) {
            if (userData != null) {
              preferenceStore.setVersion(name, VERSION);
            }
          } else {
            preferenceStore.setVersion(name, VERSION);
          }
        } catch (Throwable throwable) {
          // If reading the flag or storing the version throws, the version is still recorded when
          // data arrived, and the failure is reported through iEnsure.
          if (userData != null) {
            preferenceStore.setVersion(name, VERSION);
          }
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere(throwable, "isUseOneSpForAppSettingsStatic error");
          }
        }
      } else if (preferenceStore.isDefault(name, "")) {
        // No version or marker is written on this branch, so the same check runs again on the next
        // call with null userData.
        userData = SettingsFetcher.getInstance(AppContext.getContext()).fetch("");
      } else {
        try {
          // The migration fetch happens at most once per name. markMigrated runs right after the
          // fetch, even if it returned null, so later calls skip this branch.
          if (userData == null && ExposedSettingsManager.useOneSpForAppSettings && !preferenceStore.isMigrated(name)) {
            userData = SettingsFetcher.getInstance(AppContext.getContext()).fetch("");
            preferenceStore.markMigrated(name);
          }
        } catch (Throwable throwable) {
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere(throwable, "isUseOneSpForAppSettingsStatic error");
          }
        }
      }
    }
    // Nothing is written unless there is data and a storage. Keys absent from appSettings keep the
    // value storage already holds, so a partial payload updates only the keys it names.
    if (userData != null && mStorage != null) {
      JSONObject json = userData.appSettings;
      if (json != null) {
        // Boolean keys are read through JsonUtils.getBoolean. They need no cache removal because
        // their getters read storage on every call; use_h265 is the exception, pinned by its
        // getter.
        if (json.has("carplay_mix_open")) {
          mStorage.putBoolean("carplay_mix_open", JsonUtils.getBoolean(json, "carplay_mix_open"));
        }
        if (json.has("fresh_animation")) {
          mStorage.putBoolean("fresh_animation", JsonUtils.getBoolean(json, "fresh_animation"));
        }
        if (json.has("global_tips")) {
          // Object keys are stored as text and their parsed cache entry is removed, so the next
          // getter call parses the new text. Entries pinned in mStickySettings are not touched.
          mStorage.putString("global_tips", json.optString("global_tips"));
          mCachedSettings.remove("global_tips");
        }
        if (json.has("device_monitor")) {
          mStorage.putBoolean("device_monitor", JsonUtils.getBoolean(json, "device_monitor"));
        }
        if (json.has("need_pre_load")) {
          mStorage.putBoolean("need_pre_load", JsonUtils.getBoolean(json, "need_pre_load"));
        }
        if (json.has("ad_display_time")) {
          // Int keys go through optInt, so a value that is not a number is stored as 0 and
          // replaces the getter's default.
          mStorage.putInt("ad_display_time", json.optInt("ad_display_time"));
        }
        if (json.has("app_exceed")) {
          mStorage.putString("app_exceed", json.optString("app_exceed"));
          // Removing the entry makes getExpireInfo run ExpireInfoConverter on the new text at its
          // next call.
          mCachedSettings.remove("app_exceed");
        }
        if (json.has("ttplayer_enabled")) {
          mStorage.putBoolean("ttplayer_enabled", JsonUtils.getBoolean(json, "ttplayer_enabled"));
        }
        if (json.has("hardware_decode_enabled")) {
          mStorage.putBoolean("hardware_decode_enabled", JsonUtils.getBoolean(json, "hardware_decode_enabled"));
        }
        if (json.has("change_network_client")) {
          mStorage.putBoolean("change_network_client", JsonUtils.getBoolean(json, "change_network_client"));
        }
        if (json.has("warning_tip_force_close")) {
          mStorage.putString("warning_tip_force_close", json.optString("warning_tip_force_close"));
        }
        if (json.has("apm_monitor_enable")) {
          mStorage.putBoolean("apm_monitor_enable", JsonUtils.getBoolean(json, "apm_monitor_enable"));
        }
        if (json.has("commercial_rifle_settings")) {
          mStorage.putString("commercial_rifle_settings", json.optString("commercial_rifle_settings"));
        }
        if (json.has("track_sdk_settings")) {
          mStorage.putString("track_sdk_settings", json.optString("track_sdk_settings"));
        }
        if (json.has("multiple_click_time_interval")) {
          mStorage.putInt("multiple_click_time_interval", json.optInt("multiple_click_time_interval"));
        }
        if (json.has("cold_boot_cache")) {
          mStorage.putBoolean("cold_boot_cache", JsonUtils.getBoolean(json, "cold_boot_cache"));
        }
        if (json.has("tab_data_list")) {
          mStorage.putString("tab_data_list", json.optString("tab_data_list"));
          // The next getTabDataList call builds a fresh list, so callers still holding the old
          // list keep the old contents.
          mCachedSettings.remove("tab_data_list");
        }
        if (json.has("discovery_tab_list")) {
          mStorage.putString("discovery_tab_list", json.optString("discovery_tab_list"));
          mCachedSettings.remove("discovery_tab_list");
        }
        if (json.has("show_blur_cover")) {
          mStorage.putBoolean("show_blur_cover", JsonUtils.getBoolean(json, "show_blur_cover"));
        }
        if (json.has("location_time_limit")) {
          mStorage.putInt("location_time_limit", json.optInt("location_time_limit"));
        }
        if (json.has("get_network_timeout")) {
          mStorage.putString("get_network_timeout", json.optString("get_network_timeout"));
          mCachedSettings.remove("get_network_timeout");
        }
        if (json.has("use_h265")) {
          // The new value reaches storage, but an instance whose useH265 has already been called
          // keeps returning its pinned answer.
          mStorage.putBoolean("use_h265", JsonUtils.getBoolean(json, "use_h265"));
        }
        if (json.has("aot_compile_enable")) {
          mStorage.putString("aot_compile_enable", json.optString("aot_compile_enable"));
          mCachedSettings.remove("aot_compile_enable");
        }
        if (json.has("show_light_mode_switch")) {
          mStorage.putBoolean("show_light_mode_switch", JsonUtils.getBoolean(json, "show_light_mode_switch"));
        }
        if (json.has("jato_config")) {
          mStorage.putInt("jato_config", json.optInt("jato_config"));
        }
        if (json.has("tmall_player_type")) {
          mStorage.putInt("tmall_player_type", json.optInt("tmall_player_type"));
        }
        if (json.has("video_preload_params")) {
          // The cached entry is removed, yet a value already pinned in mStickySettings keeps being
          // returned by getVideoPreloadParams.
          mStorage.putString("video_preload_params", json.optString("video_preload_params"));
          mCachedSettings.remove("video_preload_params");
        }
        if (json.has("xiaodu_player_type")) {
          mStorage.putInt("xiaodu_player_type", json.optInt("xiaodu_player_type"));
        }
        if (json.has("teen_profile_edit_guide_config")) {
          mStorage.putString("teen_profile_edit_guide_config", json.optString("teen_profile_edit_guide_config"));
          mCachedSettings.remove("teen_profile_edit_guide_config");
        }
        if (json.has("exo_player_force_use_cronet")) {
          mStorage.putBoolean("exo_player_force_use_cronet", JsonUtils.getBoolean(json, "exo_player_force_use_cronet"));
        }
        if (json.has("emoji_cache_size")) {
          mStorage.putInt("emoji_cache_size", json.optInt("emoji_cache_size"));
        }
        if (json.has("keep_codec_video_info_settings")) {
          mStorage.putString("keep_codec_video_info_settings", json.optString("keep_codec_video_info_settings"));
          mCachedSettings.remove("keep_codec_video_info_settings");
        }
        if (json.has("feed_cache_video_config")) {
          mStorage.putString("feed_cache_video_config", json.optString("feed_cache_video_config"));
          // Clearing the entry here is what lets getFeedCacheVideoConfig pick up the new text
          // without a new instance.
          mCachedSettings.remove("feed_cache_video_config");
        }
        if (json.has("bit_rate_config")) {
          mStorage.putString("bit_rate_config", json.optString("bit_rate_config"));
          mCachedSettings.remove("bit_rate_config");
        }
        if (json.has("wide_video_resize_by_width")) {
          mStorage.putBoolean("wide_video_resize_by_width", JsonUtils.getBoolean(json, "wide_video_resize_by_width"));
        }
        if (json.has("main_thread_net_init")) {
          mStorage.putBoolean("main_thread_net_init", JsonUtils.getBoolean(json, "main_thread_net_init"));
        }
      }
      // A single apply() commits every put made above, after all cache removals for this payload
      // have been done.
      mStorage.apply();
      // The payload's token is logged together with the preference store and the class name.
      // content is assigned only on this path.
      content = userData.token;
      String name = "aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings";
      ErrorLogger.logSetting(preferenceStore.preferences, name, content);
    }
  }

  /**
   * Values pinned for the life of this instance. Only getVideoPreloadParams and useH265 write
   * here, and nothing in this class removes entries.
   */
  public final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();

  public final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();

  /**
   * Parsed objects for JSON-backed keys, keyed by setting name. Getters fill it, and
   * updateSettings removes an entry whenever a payload carries that key. ConcurrentHashMap rejects
   * null values, which is why every put above sits behind a null test.
   */
  public final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();

  // Older stores consulted when a key is missing from mStorage.
  public final ArrayList<LegacySettingsSource> mMigrations = new ArrayList<>();

  /**
   * One Gson instance shared by every instance of this class. Gson is safe to use from several
   * threads, so getters may parse at the same time.
   */
  public static final Gson GSON = new Gson();

  /**
   * Compared with the version PreferenceStore holds for this class. When they differ,
   * updateSettings(null) refetches and then records this value.
   */
  public static final int VERSION = 1594523740;

  /**
   * Hook passed to every PatchProxy.proxy call in the outer class. It is static, so one value
   * applies to all instances.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Factory handed to SettingsFactory.obtain for every default provider, converter and the legacy
   * store. create returns a new object for each class it lists and null for any other, so each
   * class obtained through it needs a branch in this chain.
   */
  public final InstanceCreator mInstanceCreator = new InstanceCreator() {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public <T> T create(Class<T> type) {
      // This call uses the anonymous class's own changeQuickRedirect, separate from the outer
      // class's field.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 21080);
      if (result.isSupported) {
        return (T) result.result;
      } else {
        // Classes are compared by identity, so a subclass of a listed type does not match and
        // falls through to null.
        if (type == TrueValueProvider.class) {
          return (T) new TrueValueProvider();
        } else if (type == MessageFactory.class) {
          return (T) new MessageFactory();
        } else if (type == MessageLoader.class) {
          return (T) new MessageLoader();
        } else if (type == DefaultExpireInfo.class) {
          return (T) new DefaultExpireInfo();
        } else if (type == ExpireInfoConverter.class) {
          return (T) new ExpireInfoConverter();
        } else if (type == FeatureFlagCheck.class) {
          return (T) new FeatureFlagCheck();
        } else if (type == FalseFlag.class) {
          return (T) new FalseFlag();
        } else if (type == DefaultCarplayTabInfo.class) {
          return (T) new DefaultCarplayTabInfo();
        } else if (type == DiscoveryChannelProvider.class) {
          return (T) new DiscoveryChannelProvider();
        } else if (type == TeenModeChecker.class) {
          return (T) new TeenModeChecker();
        } else if (type == NetworkTimeoutProvider.class) {
          return (T) new NetworkTimeoutProvider();
        } else if (type == RequestTimeoutProvider.class) {
          return (T) new RequestTimeoutProvider();
        } else if (type == LoginStatus.class) {
          return (T) new LoginStatus();
        } else if (type == PreloadParamsProvider.class) {
          return (T) new PreloadParamsProvider();
        } else if (type == TeenProfileEditGuideConfigProvider.class) {
          return (T) new TeenProfileEditGuideConfigProvider();
        } else if (type == SettingsProvider.class) {
          return (T) new SettingsProvider();
        } else if (type == FeedCacheVideoConfigProvider.class) {
          return (T) new FeedCacheVideoConfigProvider();
        } else if (type == BitRateConfigDefault.class) {
          return (T) new BitRateConfigDefault();
        } else if (type == PermissionCheck.class) {
          return (T) new PermissionCheck();
        } else if (type == SharedPrefsStore.class) {
          return (T) new SharedPrefsStore();
        }
      }
      // Reached for any type not listed above, and only when PatchProxy did not answer.
      return null;
    }
  };

}
