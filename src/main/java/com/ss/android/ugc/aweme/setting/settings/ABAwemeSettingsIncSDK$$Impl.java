/*
 * Serves a handful of remote A/B settings from a key-value store, and writes fresh values into
 * that store when new settings data arrives. Getters read mStorage first. When a key is missing or
 * the store is null, they fall back to a default that SettingsFactory builds from a provider
 * class, using mInstanceCreator to create it. The two JSON-valued settings are parsed with Gson
 * once and kept in mCachedSettings. updateSettings writes raw values into mStorage and evicts
 * those cache entries, so the next getter call parses again. Every public method first asks
 * PatchProxy whether a redirect handles the call, and returns the redirect's result if so.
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
import app.service.locator.ServiceLocator;
import app.settings.core.AppContext;
import app.settings.core.service.InstanceCreator;
import app.settings.core.service.PreferenceStore;
import app.settings.core.service.SettingsFactory;
import app.settings.core.service.SettingsFetcher;
import app.settings.core.model.SettingsData;
import app.settings.core.model.SettingsStorage;
import app.settings.core.model.exposed.ExposedSettingsManager;
import app.launch.JsonUtils;
import app.log.ErrorLogger;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ABAwemeSettingsIncSDK$$Impl implements ABAwemeSettingsIncSDK {

  /**
   * Read by every PatchProxy.proxy call below; when a redirect reports the call as supported, its
   * result replaces the method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Compared in updateSettings against the version recorded in PreferenceStore for this binding; a
   * mismatch makes a call with null input fetch settings data itself.
   */
  public final static int VERSION = 1242324796;

  /**
   * Shared by the two JSON-valued getters to parse the strings that updateSettings stored.
   */
  public static final Gson GSON = new Gson();

  public final ConcurrentHashMap<String,Object> mStickySettings = new ConcurrentHashMap();

  public final ConcurrentHashMap<String,Object> mTransientSettings = new ConcurrentHashMap();

  /**
   * Holds parsed objects for the JSON-valued keys only, while primitive keys are read from
   * mStorage on every call. ConcurrentHashMap rejects null values, so entries are put only when
   * non-null.
   */
  public final ConcurrentHashMap<String,Object> mCachedSettings = new ConcurrentHashMap();

  /**
   * May be null, in which case every getter returns its default and updateSettings writes nothing.
   */
  public SettingsStorage mStorage;

  /**
   * Default factory handed to SettingsFactory.obtain. It returns a new instance for each of the
   * five provider classes the getters use and null for any other class.
   */
  public final InstanceCreator mInstanceCreator = new InstanceCreator() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public <T> T create(Class<T> classz) {
          PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{classz}, this, this.changeQuickRedirect, false, 21072);
          if (proxyResult.isSupported) {
              return (T) (T) proxyResult.result;
          } else {
              if (classz == LearningSwitch.class) {
                  return (T)(new LearningSwitch());
              } else if (classz == BooleanDefaultValue.class) {
                  return (T)(new BooleanDefaultValue());
              } else if (classz == DefaultScreenCleanStrategyProvider.class) {
                  return (T)(new DefaultScreenCleanStrategyProvider());
              } else if (classz == CommentLoginGuideSource.class) {
                  return (T)(new CommentLoginGuideSource());
              } else if (classz == SearchIntermediateTypeDefault.class) {
                  return (T)(new SearchIntermediateTypeDefault());
              } else {
                  return null;
              }
          }
      }
  };

  public ExposedSettingsManager mExposedManager;

  public IEnsure iEnsure;

  /**
   * Also looks up the exposed-settings manager and the IEnsure reporter; iEnsure may be null, and
   * every use of it is guarded.
   */
  public ABAwemeSettingsIncSDK$$Impl(SettingsStorage storage) {
      mStorage = storage;
      mExposedManager = ExposedSettingsManager.getInstance(AppContext.getContext());
      iEnsure=ServiceLocator.getService(IEnsure.class);
  }

  /**
   * Falls back in order: cache, then the stored JSON string, then the default from
   * CommentLoginGuideSource. A parse failure yields that default, and the default is then cached,
   * so malformed stored text keeps returning the default until updateSettings stores new text and
   * drops the entry.
   */
  @Override
  public CommentLoginGuideData commentLoginGuide() {
      PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21079);
      if (proxy2.isSupported) {
          return (CommentLoginGuideData) proxy2.result;
      }
      // Optional tracing: when logging is enabled for this key, the access is recorded with thread
      // details and a fresh Throwable.
      if (ExposedSettingsManager.isLogEnabled("comment_login_guide")) {
          if (iEnsure != null) {
              Throwable e = new Throwable();
              ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = comment_login_guide time = "), " thread name = ", iEnsure, e);
          }
      }
      if (mCachedSettings.containsKey("comment_login_guide")) {
          CommentLoginGuideData value = (CommentLoginGuideData) mCachedSettings.get("comment_login_guide");
          // Reachable only if updateSettings removed the entry between containsKey and get, since
          // the map cannot hold null; the default is returned and the case reported.
          if (value == null) {
              value = (CommentLoginGuideData) SettingsFactory.obtain(CommentLoginGuideSource.class, mInstanceCreator).get();
              if (this.iEnsure != null) {
                  this.iEnsure.ensureNotReachHere("value == null comment_login_guide");
              }
          }
          return value;
      } else {
          CommentLoginGuideData value = null;
          if (mStorage != null && mStorage.contains("comment_login_guide")) {
              String json = mStorage.getString("comment_login_guide");
              try {
                  // The anonymous TypeToken subclass captures the full generic type for Gson.
                  Type clazz = new TypeToken<CommentLoginGuideData>() {
                  }.getType();
                  value = (CommentLoginGuideData) GSON.fromJson(json, clazz);
              } catch (Exception e) {
                  value = (CommentLoginGuideData) SettingsFactory.obtain(CommentLoginGuideSource.class, mInstanceCreator).get();
                  if (this.iEnsure != null) {
                      ErrorLogger.logError("gson from json error", json, this.iEnsure, e);
                  }
                  e.printStackTrace();
              }
          } else {
              value = (CommentLoginGuideData) SettingsFactory.obtain(CommentLoginGuideSource.class, mInstanceCreator).get();
          }
          // A null parse result, for example stored JSON null, is not put (the map would throw).
          // It falls through to an uncached default, so the next call parses again.
          if (value != null) {
              mCachedSettings.put("comment_login_guide", value);
          } else {
              value = (CommentLoginGuideData) SettingsFactory.obtain(CommentLoginGuideSource.class, mInstanceCreator).get();
              if (this.iEnsure != null) {
                  this.iEnsure.ensureNotReachHere("value == null key = comment_login_guide");
              }
          }
          return value;
      }
  }

  /**
   * Reads the int straight from mStorage on each call, with no caching. The default comes from
   * SearchIntermediateTypeDefault through get() and is cast to Integer, so that provider has to
   * yield an Integer.
   */
  @Override
  public int getSearchIntermediateType() {
      PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21074);
      if (proxy2.isSupported) {
          return ((Integer) proxy2.result).intValue();
      }
      if (ExposedSettingsManager.isLogEnabled("show_hot_spot")) {
          if (iEnsure != null) {
              Throwable e = new Throwable();
              ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = show_hot_spot time = "), " thread name = ", iEnsure, e);
          }
      }
      if (mStorage != null && mStorage.contains("show_hot_spot")) {
          return mStorage.getInt("show_hot_spot");
      }
      return ((Integer) SettingsFactory.obtain(SearchIntermediateTypeDefault.class, mInstanceCreator).get()).intValue();
  }

  /**
   * Same cache, then store, then default flow as commentLoginGuide, but the default comes from
   * DefaultScreenCleanStrategyProvider through resolve() rather than get().
   */
  @Override
  public VideoScreenCleanStrategy getVideoScreenCleanStrategy() {
      PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21077);
      if (proxy2.isSupported) {
          return (VideoScreenCleanStrategy) proxy2.result;
      }
      if (ExposedSettingsManager.isLogEnabled("video_screen_clean_strategy")) {
          if (iEnsure != null) {
              Throwable e = new Throwable();
              ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = video_screen_clean_strategy time = "), " thread name = ", iEnsure, e);
          }
      }
      if (mCachedSettings.containsKey("video_screen_clean_strategy")) {
          VideoScreenCleanStrategy value = (VideoScreenCleanStrategy) mCachedSettings.get("video_screen_clean_strategy");
          if (value == null) {
              value = (VideoScreenCleanStrategy) SettingsFactory.obtain(DefaultScreenCleanStrategyProvider.class, mInstanceCreator).resolve();
              if (this.iEnsure != null) {
                  this.iEnsure.ensureNotReachHere("value == null video_screen_clean_strategy");
              }
          }
          return value;
      } else {
          VideoScreenCleanStrategy value = null;
          if (mStorage != null && mStorage.contains("video_screen_clean_strategy")) {
              String json = mStorage.getString("video_screen_clean_strategy");
              try {
                  Type clazz = new TypeToken<VideoScreenCleanStrategy>() {
                  }.getType();
                  value = (VideoScreenCleanStrategy) GSON.fromJson(json, clazz);
              } catch (Exception e) {
                  value = (VideoScreenCleanStrategy) SettingsFactory.obtain(DefaultScreenCleanStrategyProvider.class, mInstanceCreator).resolve();
                  if (this.iEnsure != null) {
                      ErrorLogger.logError("gson from json error", json, this.iEnsure, e);
                  }
                  e.printStackTrace();
              }
          } else {
              value = (VideoScreenCleanStrategy) SettingsFactory.obtain(DefaultScreenCleanStrategyProvider.class, mInstanceCreator).resolve();
          }
          if (value != null) {
              mCachedSettings.put("video_screen_clean_strategy", value);
          } else {
              value = (VideoScreenCleanStrategy) SettingsFactory.obtain(DefaultScreenCleanStrategyProvider.class, mInstanceCreator).resolve();
              if (this.iEnsure != null) {
                  this.iEnsure.ensureNotReachHere("value == null key = video_screen_clean_strategy");
              }
          }
          return value;
      }
  }

  /**
   * Stored boolean if present; otherwise the BooleanDefaultValue provider's result is unboxed.
   */
  @Override
  public boolean isCollectOpen() {
      PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21078);
      if (proxy2.isSupported) {
          return ((Boolean) proxy2.result).booleanValue();
      }
      if (ExposedSettingsManager.isLogEnabled("collect_open")) {
          if (iEnsure != null) {
              Throwable e = new Throwable();
              ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = collect_open time = "), " thread name = ", iEnsure, e);
          }
      }
      if (mStorage != null && mStorage.contains("collect_open")) {
          return mStorage.getBoolean("collect_open");
      }
      return ((Boolean) SettingsFactory.obtain(BooleanDefaultValue.class, mInstanceCreator).resolve()).booleanValue();
  }

  /**
   * Stored boolean if present; otherwise the LearningSwitch provider's result is unboxed.
   */
  @Override
  public boolean isDiscoveryOpen() {
      PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21075);
      if (proxy2.isSupported) {
          return ((Boolean) proxy2.result).booleanValue();
      }
      if (ExposedSettingsManager.isLogEnabled("carplay_discovery_open")) {
          if (iEnsure != null) {
              Throwable e = new Throwable();
              ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = carplay_discovery_open time = "), " thread name = ", iEnsure, e);
          }
      }
      if (mStorage != null && mStorage.contains("carplay_discovery_open")) {
          return mStorage.getBoolean("carplay_discovery_open");
      }
      return ((Boolean) SettingsFactory.obtain(LearningSwitch.class, mInstanceCreator).resolve()).booleanValue();
  }

  /**
   * Unlike the other boolean getters this has no provider, so a missing key or a null store yields
   * false.
   */
  @Override
  public boolean isXiaoduOneKeyLogin() {
      PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21076);
      if (proxy2.isSupported) {
          return ((Boolean) proxy2.result).booleanValue();
      }
      if (ExposedSettingsManager.isLogEnabled("xiaodu_one_key_login")) {
          if (iEnsure != null) {
              Throwable e = new Throwable();
              ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = xiaodu_one_key_login time = "), " thread name = ", iEnsure, e);
          }
      }
      if (mStorage != null && mStorage.contains("xiaodu_one_key_login")) {
          return mStorage.getBoolean("xiaodu_one_key_login");
      }
      return false;
  }

  /**
   * With null input it decides whether to load settings data itself; with non-null input it goes
   * straight to writing. Only keys present in the app settings JSON are written, so absent keys
   * keep their previously stored values.
   */
  @Override
  public void updateSettings(SettingsData settingsData) {
      if (PatchProxy.proxy(new Object[]{settingsData}, this, changeQuickRedirect, false, 21073).isSupported) {
          return;
      }
      PreferenceStore preferenceStore = PreferenceStore.getInstance(AppContext.getContext());
      if (settingsData == null) {
          // A version mismatch means the stored values may predate this binding's VERSION, so data
          // is fetched and the version recorded.
          if (VERSION != preferenceStore.getVersion("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK")) {
              settingsData = SettingsFetcher.getInstance(AppContext.getContext()).getSettings("ab_aweme_settings_4sdk");
              try {
                  // With the single-preferences flag on, the version is recorded only when the
                  // fetch returned data, so an empty fetch is tried again on the next call; with
                  // the flag off, it is recorded regardless.
                  if (ExposedSettingsManager.useOneSpForAppSettings) {
                      if (settingsData != null) {
                          preferenceStore.setVersion("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK", VERSION);
                      }
                  } else {
                      preferenceStore.setVersion("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK", VERSION);
                  }
              } catch (Throwable e) {
                  // On failure the version is still recorded when data was fetched, and the error
                  // is reported.
                  if (settingsData != null) {
                      preferenceStore.setVersion("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK", VERSION);
                  }
                  if (iEnsure != null) {
                      iEnsure.ensureNotReachHere(e, "isUseOneSpForAppSettingsStatic error");
                  }
              }
          } else if (preferenceStore.isDefault("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK", "ab_aweme_settings_4sdk")) {
              settingsData = SettingsFetcher.getInstance(AppContext.getContext()).getSettings("ab_aweme_settings_4sdk");
          } else {
              try {
                  // One-time migration: when the flag is on and this key is not yet marked
                  // migrated, data is fetched and the key marked migrated, even if the fetch
                  // returned nothing.
                  if ((settingsData == null)
                  && ExposedSettingsManager.useOneSpForAppSettings
                  && !preferenceStore.isMigrated("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK")) {
                      settingsData = SettingsFetcher.getInstance(AppContext.getContext()).getSettings("ab_aweme_settings_4sdk");
                      preferenceStore.markMigrated("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK");
                  }
              } catch (Throwable e) {
                  if (this.iEnsure != null) {
                      this.iEnsure.ensureNotReachHere(e, "isUseOneSpForAppSettingsStatic error");
                  }
              }
          }
      }
      // Nothing is written when no data was passed or found, or when there is no store.
      if (settingsData != null && mStorage!=null) {
          JSONObject json=null;
          if(settingsData.appSettings!=null){
           json = settingsData.appSettings;
          }
          if (json != null) {
              // Booleans go through JsonUtils.getBoolean. For example, appSettings
              // {"collect_open": true} stores true, isCollectOpen then returns true, and every
              // other stored key stays unchanged.
              if (json.has("carplay_discovery_open")) {
                  mStorage.putBoolean("carplay_discovery_open", JsonUtils.getBoolean(json, "carplay_discovery_open"));
              }
              if (json.has("xiaodu_one_key_login")) {
                  mStorage.putBoolean("xiaodu_one_key_login", JsonUtils.getBoolean(json, "xiaodu_one_key_login"));
              }
              if (json.has("collect_open")) {
                  mStorage.putBoolean("collect_open", JsonUtils.getBoolean(json, "collect_open"));
              }
              if (json.has("video_screen_clean_strategy")) {
                  // JSON-valued keys are stored as raw text and their cache entry dropped, so the
                  // next getter call parses the new text; primitive keys have no cache entry to
                  // drop.
                  mStorage.putString("video_screen_clean_strategy", json.optString("video_screen_clean_strategy"));
                  mCachedSettings.remove("video_screen_clean_strategy");
              }
              if (json.has("comment_login_guide")) {
                  mStorage.putString("comment_login_guide", json.optString("comment_login_guide"));
                  mCachedSettings.remove("comment_login_guide");
              }
              if (json.has("show_hot_spot")) {
                  // optInt stores 0 when the value cannot be read as a number.
                  mStorage.putInt("show_hot_spot", json.optInt("show_hot_spot"));
              }
          }
          // Runs even when appSettings was null, in which case no puts precede it.
          mStorage.apply();
          // The data's token is logged against this binding's preference key as its version.
          String version = settingsData.token;
          ErrorLogger.logSetting(preferenceStore.preferences, "ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK", version);
      }
  }
}
