/*
 * Serves one settings group out of a key-value SettingsStorage, falling back to constants or
 * provider objects when storage is null or lacks a key. Int, boolean and string settings other
 * than use_h265 are read from storage on each call. Object settings are kept as stored text,
 * parsed on first read and memoized in mCachedSettings, and use_h265 and video_preload_params are
 * also pinned in mStickySettings after their first read. updateSettings is the write path: it may
 * fetch SettingsData itself, copies each known key present in its JSON into storage and evicts the
 * cache entries whose text it replaced. Each getter and updateSettings first let PatchProxy take
 * over the call.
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

import app.settings.core.model.SettingsData;
import app.settings.core.model.SettingsStorage;
import app.settings.core.model.exposed.ExposedSettingsManager;
import app.settings.core.AppContext;
import app.settings.core.service.InstanceCreator;
import app.settings.core.service.PreferenceStore;
import app.settings.core.service.SettingsFactory;
import app.settings.core.service.SettingsFetcher;
import app.service.locator.ServiceLocator;
import app.mix.TrueValueProvider;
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
import app.discovery.tabs.DiscoveryChannelProvider;
import app.preload.config.FeedCacheVideoConfigProvider;
import app.preload.config.PreloadParamsProvider;
import app.preload.config.VideoPreloadParams;
import app.session.aot.AotCompileConfig;
import platform.app.aweme.module.feature.player.quality.bitrate.BitRateConfig;
import platform.app.aweme.module.feature.player.quality.bitrate.BitRateConfigDefault;
import video.codec.settings.KeepCodecVideoSettings;
import video.codec.settings.SettingsProvider;
import app.log.ErrorLogger;
import app.launch.JsonUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AwemeSettingsIncSDK$$Impl
  implements AwemeSettingsIncSDK
{
  /**
   * Shared by every getter that parses stored JSON with Gson; a Gson instance keeps no per-call
   * state, so one static instance serves all threads and all instances of this class.
   */
  public static final Gson GSON = new Gson();
  /**
   * updateSettings compares this same number, written there as a literal, with the version saved
   * in PreferenceStore; a mismatch makes it fetch settings and save the number.
   */
  public static final int VERSION = 1594523740;
  /**
   * Passed to each PatchProxy.proxy call together with a per-method integer; when the returned
   * result has isSupported set, the method returns result.result, unboxed for primitive return
   * types, and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Parsed object settings keyed by their storage key. Getters add an entry on the first non-null
   * read, and updateSettings removes it when it rewrites that key, so the next read parses again.
   * ConcurrentHashMap rejects null values, which is why every put into this map is guarded by a
   * null check.
   */
  public final ConcurrentHashMap<String, Object> mCachedSettings;
  /**
   * Handed to SettingsFactory.obtain whenever a getter needs a fallback value; it can build only
   * the provider classes listed in its create method.
   */
  public final InstanceCreator mInstanceCreator;
  /**
   * May be null; every getter then returns its default, and updateSettings writes nothing and
   * skips apply.
   */
  public SettingsStorage mStorage;
  /**
   * Holds the first value returned by getVideoPreloadParams and useH265. Nothing in this class
   * removes entries, so those two getters keep returning that first value for the life of the
   * instance, even after updateSettings rewrites their keys.
   */
  public final ConcurrentHashMap<String, Object> mStickySettings;
  public final ConcurrentHashMap<String, Object> mTransientSettings;
  /**
   * Looked up once in the constructor and may be null, so every use checks it first; it receives
   * the thread-trace logs, parse-error logs and ensureNotReachHere reports.
   */
  public IEnsure iEnsure;
  public ExposedSettingsManager mExposedManager;
  
  /**
   * Creates the three empty maps and the provider factory, then keeps the given storage, which may
   * be null, and looks up the shared services through AppContext and ServiceLocator.
   */
  public AwemeSettingsIncSDK$$Impl(SettingsStorage storage)
  {
    mStickySettings = new ConcurrentHashMap();
    mTransientSettings = new ConcurrentHashMap();
    mCachedSettings = new ConcurrentHashMap();
    // Maps each known provider class to a fresh instance by comparing the requested class for
    // identity, so a subclass or any unlisted class falls through. Each call constructs a new
    // object; nothing is reused inside this creator.
    mInstanceCreator = new InstanceCreator()
    {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public <T> T create(Class<T> clazz)
      {
        // The anonymous class has its own changeQuickRedirect, so the creator can be redirected
        // separately from the enclosing settings object.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { clazz }, this, changeQuickRedirect, false, 21118);
        if (result.isSupported) {
          return (T)result.result;
        }
        if (clazz == TrueValueProvider.class) {
          return (T)new TrueValueProvider();
        }
        if (clazz == MessageFactory.class) {
          return (T)new MessageFactory();
        }
        if (clazz == MessageLoader.class) {
          return (T)new MessageLoader();
        }
        if (clazz == DefaultExpireInfo.class) {
          return (T)new DefaultExpireInfo();
        }
        if (clazz == ExpireInfoConverter.class) {
          return (T)new ExpireInfoConverter();
        }
        if (clazz == FeatureFlagCheck.class) {
          return (T)new FeatureFlagCheck();
        }
        if (clazz == FalseFlag.class) {
          return (T)new FalseFlag();
        }
        if (clazz == DefaultCarplayTabInfo.class) {
          return (T)new DefaultCarplayTabInfo();
        }
        if (clazz == DiscoveryChannelProvider.class) {
          return (T)new DiscoveryChannelProvider();
        }
        if (clazz == TeenModeChecker.class) {
          return (T)new TeenModeChecker();
        }
        if (clazz == NetworkTimeoutProvider.class) {
          return (T)new NetworkTimeoutProvider();
        }
        if (clazz == RequestTimeoutProvider.class) {
          return (T)new RequestTimeoutProvider();
        }
        if (clazz == LoginStatus.class) {
          return (T)new LoginStatus();
        }
        if (clazz == PreloadParamsProvider.class) {
          return (T)new PreloadParamsProvider();
        }
        if (clazz == TeenProfileEditGuideConfigProvider.class) {
          return (T)new TeenProfileEditGuideConfigProvider();
        }
        if (clazz == SettingsProvider.class) {
          return (T)new SettingsProvider();
        }
        if (clazz == FeedCacheVideoConfigProvider.class) {
          return (T)new FeedCacheVideoConfigProvider();
        }
        if (clazz == BitRateConfigDefault.class) {
          return (T)new BitRateConfigDefault();
        }
        if (clazz == PermissionCheck.class) {
          return (T)new PermissionCheck();
        }
        // A fallback provider type used by a getter has to be added to this chain; any class not
        // listed makes this creator return null.
        return null;
      }
    };
    mStorage = storage;
    mExposedManager = ExposedSettingsManager.getInstance(AppContext.getContext());
    // Resolved once, so a service registered with ServiceLocator after this constructor runs is
    // not seen by this instance.
    iEnsure = ((IEnsure)ServiceLocator.getService(IEnsure.class));
  }
  
  /**
   * String settings such as this one are read straight from storage on each call with no caching,
   * so a value written by updateSettings is seen by the next call. An empty string comes back when
   * storage is null or has no such key.
   */
  @Override
  public String forceWarningTipCloseCidList()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21132);
    if (result.isSupported) {
      return (String)result.result;
    }
    // When tracing is enabled for this key, a new Throwable captures the caller's stack and is
    // logged with the thread name; this only records who read the setting and does not change the
    // returned value.
    if (ExposedSettingsManager.isLogEnabled("warning_tip_force_close"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = warning_tip_force_close time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("warning_tip_force_close"))) {
      return mStorage.getString("warning_tip_force_close");
    }
    return "";
  }
  
  /**
   * Object getter with three tiers: the mCachedSettings entry if present, else the stored JSON
   * text parsed with Gson, else the value from the fallback provider. A value taken from storage
   * or the fallback is cached when non-null, so later calls skip storage and parsing until
   * updateSettings evicts the key.
   */
  @Override
  public AotCompileConfig getAOTCompileConfig()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21120);
    if (result.isSupported) {
      return (AotCompileConfig)result.result;
    }
    if (ExposedSettingsManager.isLogEnabled("aot_compile_enable"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = aot_compile_enable time = "), " thread name = ", ensure, trace);
      }
    }
    AotCompileConfig config;
    if (mCachedSettings.containsKey("aot_compile_enable"))
    {
      config = (AotCompileConfig)mCachedSettings.get("aot_compile_enable");
      // ConcurrentHashMap never stores null, so null here means the entry was removed between
      // containsKey and get, for example by updateSettings on another thread. The fallback is
      // returned and the race reported, but nothing is cached again on this path.
      if (config == null)
      {
        config = SettingsFactory.obtain(RequestTimeoutProvider.class, mInstanceCreator).getRequestTimeout();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null aot_compile_enable");
        }
      }
    }
    else
    {
      SettingsStorage storage = mStorage;
      if ((storage != null) && (storage.contains("aot_compile_enable")))
      {
        String string = mStorage.getString("aot_compile_enable");
        try
        {
          // The TypeToken subclass carries the target type to Gson. Gson returns null for a null
          // or empty string without throwing, so such text skips the catch and lands in the null
          // branch below.
          config = (AotCompileConfig)GSON.fromJson(string, new TypeToken<AotCompileConfig>() {}.getType());
        }
        catch (Exception e)
        {
          config = SettingsFactory.obtain(RequestTimeoutProvider.class, mInstanceCreator).getRequestTimeout();
          IEnsure ensure = iEnsure;
          if (ensure != null) {
            ErrorLogger.logError("gson from json error", string, ensure, e);
          }
          e.printStackTrace();
        }
      } else {
        // Key absent: the fallback becomes the cached value, so storage is not consulted again for
        // this key until updateSettings writes it and evicts the entry.
        config = SettingsFactory.obtain(RequestTimeoutProvider.class, mInstanceCreator).getRequestTimeout();
      }
      if (config != null) {
        mCachedSettings.put("aot_compile_enable", config);
      }
      else
      {
        // Reached when parsing gave null, for example stored text "" yields null from Gson.
        // Nothing is cached, so every call repeats the parse and the report until the stored text
        // changes.
        config = SettingsFactory.obtain(RequestTimeoutProvider.class, mInstanceCreator).getRequestTimeout();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null key = aot_compile_enable");
        }
      }
    }
    return config;
  }
  
  /**
   * Int setting read from storage on each call; 3 is returned when storage is null or the key was
   * never written. updateSettings stores it with optInt, so a present but non-numeric JSON value
   * is saved as 0 rather than skipped.
   */
  @Override
  public int getAdDisplayTime()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21124);
    if (result.isSupported) {
      return ((Integer)result.result).intValue();
    }
    if (ExposedSettingsManager.isLogEnabled("ad_display_time"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = ad_display_time time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("ad_display_time"))) {
      return mStorage.getInt("ad_display_time");
    }
    return 3;
  }
  
  /**
   * Same cache, parse and fallback tiers as getAOTCompileConfig, with
   * BitRateConfigDefault.getBitRateConfig supplying the fallback through SettingsFactory.obtain
   * and mInstanceCreator.
   */
  @Override
  public BitRateConfig getBitrateConfig()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21134);
    if (result.isSupported) {
      return (BitRateConfig)result.result;
    }
    if (ExposedSettingsManager.isLogEnabled("bit_rate_config"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = bit_rate_config time = "), " thread name = ", ensure, trace);
      }
    }
    BitRateConfig config;
    if (mCachedSettings.containsKey("bit_rate_config"))
    {
      config = (BitRateConfig)mCachedSettings.get("bit_rate_config");
      if (config == null)
      {
        config = SettingsFactory.obtain(BitRateConfigDefault.class, mInstanceCreator).getBitRateConfig();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null bit_rate_config");
        }
      }
    }
    else
    {
      SettingsStorage storage = mStorage;
      if ((storage != null) && (storage.contains("bit_rate_config")))
      {
        String string = mStorage.getString("bit_rate_config");
        try
        {
          config = (BitRateConfig)GSON.fromJson(string, new TypeToken<BitRateConfig>() {}.getType());
        }
        catch (Exception e)
        {
          config = SettingsFactory.obtain(BitRateConfigDefault.class, mInstanceCreator).getBitRateConfig();
          IEnsure ensure = iEnsure;
          if (ensure != null) {
            ErrorLogger.logError("gson from json error", string, ensure, e);
          }
          e.printStackTrace();
        }
      } else {
        config = SettingsFactory.obtain(BitRateConfigDefault.class, mInstanceCreator).getBitRateConfig();
      }
      if (config != null) {
        mCachedSettings.put("bit_rate_config", config);
      }
      else
      {
        config = SettingsFactory.obtain(BitRateConfigDefault.class, mInstanceCreator).getBitRateConfig();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null key = bit_rate_config");
        }
      }
    }
    return config;
  }
  
  /**
   * Returns the very ArrayList held in mCachedSettings, so all callers share one instance and a
   * caller that modifies it changes what later calls receive.
   */
  @Override
  public ArrayList<DiscoveryChannel> getDiscoveryTabList()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21129);
    if (result.isSupported) {
      return (ArrayList)result.result;
    }
    if (ExposedSettingsManager.isLogEnabled("discovery_tab_list"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = discovery_tab_list time = "), " thread name = ", ensure, trace);
      }
    }
    ArrayList list;
    if (mCachedSettings.containsKey("discovery_tab_list"))
    {
      list = (ArrayList)mCachedSettings.get("discovery_tab_list");
      if (list == null)
      {
        list = SettingsFactory.obtain(DiscoveryChannelProvider.class, mInstanceCreator).getChannels();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null discovery_tab_list");
        }
      }
    }
    else
    {
      SettingsStorage storage = mStorage;
      if ((storage != null) && (storage.contains("discovery_tab_list")))
      {
        String string = mStorage.getString("discovery_tab_list");
        try
        {
          // The TypeToken carries the element type, so Gson builds DiscoveryChannel elements; with
          // a raw ArrayList type Gson would fill the list with its own map objects instead.
          list = (ArrayList)GSON.fromJson(string, new TypeToken<ArrayList<DiscoveryChannel>>() {}.getType());
        }
        catch (Exception e)
        {
          list = SettingsFactory.obtain(DiscoveryChannelProvider.class, mInstanceCreator).getChannels();
          IEnsure ensure = iEnsure;
          if (ensure != null) {
            ErrorLogger.logError("gson from json error", string, ensure, e);
          }
          e.printStackTrace();
        }
      } else {
        list = SettingsFactory.obtain(DiscoveryChannelProvider.class, mInstanceCreator).getChannels();
      }
      if (list != null) {
        mCachedSettings.put("discovery_tab_list", list);
      }
      else
      {
        list = SettingsFactory.obtain(DiscoveryChannelProvider.class, mInstanceCreator).getChannels();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null key = discovery_tab_list");
        }
      }
    }
    return list;
  }
  
  /**
   * Int read per call with 15 as the result when storage is null or lacks the key.
   */
  @Override
  public int getEmojiCacheSize()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21145);
    if (result.isSupported) {
      return ((Integer)result.result).intValue();
    }
    if (ExposedSettingsManager.isLogEnabled("emoji_cache_size"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = emoji_cache_size time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("emoji_cache_size"))) {
      return mStorage.getInt("emoji_cache_size");
    }
    return 15;
  }
  
  /**
   * Uses ExpireInfoConverter rather than Gson to turn the stored text into an ExpireInfo, with
   * DefaultExpireInfo.create as the fallback; the error log still carries the label "gson from
   * json error" used by the Gson-based getters.
   */
  @Override
  public ExpireInfo getExpireInfo()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21154);
    if (result.isSupported) {
      return (ExpireInfo)result.result;
    }
    if (ExposedSettingsManager.isLogEnabled("app_exceed"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = app_exceed time = "), " thread name = ", ensure, trace);
      }
    }
    ExpireInfo info;
    if (mCachedSettings.containsKey("app_exceed"))
    {
      info = (ExpireInfo)mCachedSettings.get("app_exceed");
      if (info == null)
      {
        info = SettingsFactory.obtain(DefaultExpireInfo.class, mInstanceCreator).create();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null app_exceed");
        }
      }
    }
    else
    {
      SettingsStorage storage = mStorage;
      if ((storage != null) && (storage.contains("app_exceed")))
      {
        String string = mStorage.getString("app_exceed");
        // The converter is obtained before the try block, so only exceptions raised by the
        // conversion itself are turned into the fallback value.
        ExpireInfoConverter converter = SettingsFactory.obtain(ExpireInfoConverter.class, mInstanceCreator);
        try
        {
          info = converter.to(string);
        }
        catch (Exception e)
        {
          info = SettingsFactory.obtain(DefaultExpireInfo.class, mInstanceCreator).create();
          IEnsure ensure = iEnsure;
          if (ensure != null) {
            ErrorLogger.logError("gson from json error", string, ensure, e);
          }
          e.printStackTrace();
        }
      } else {
        info = SettingsFactory.obtain(DefaultExpireInfo.class, mInstanceCreator).create();
      }
      if (info != null) {
        mCachedSettings.put("app_exceed", info);
      }
      else
      {
        info = SettingsFactory.obtain(DefaultExpireInfo.class, mInstanceCreator).create();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null key = app_exceed");
        }
      }
    }
    return info;
  }
  
  /**
   * Same three tiers as the other object getters; FeedCacheVideoConfigProvider supplies the
   * fallback whenever the entry is evicted mid-read, the key is absent, or parsing throws or
   * yields null.
   */
  @Override
  public FeedCacheVideoConfig getFeedCacheVideoConfig()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21149);
    if (result.isSupported) {
      return (FeedCacheVideoConfig)result.result;
    }
    if (ExposedSettingsManager.isLogEnabled("feed_cache_video_config"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = feed_cache_video_config time = "), " thread name = ", ensure, trace);
      }
    }
    FeedCacheVideoConfig config;
    if (mCachedSettings.containsKey("feed_cache_video_config"))
    {
      config = (FeedCacheVideoConfig)mCachedSettings.get("feed_cache_video_config");
      if (config == null)
      {
        config = SettingsFactory.obtain(FeedCacheVideoConfigProvider.class, mInstanceCreator).getFeedCacheVideoConfig();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null feed_cache_video_config");
        }
      }
    }
    else
    {
      SettingsStorage storage = mStorage;
      if ((storage != null) && (storage.contains("feed_cache_video_config")))
      {
        String string = mStorage.getString("feed_cache_video_config");
        try
        {
          config = (FeedCacheVideoConfig)GSON.fromJson(string, new TypeToken<FeedCacheVideoConfig>() {}.getType());
        }
        catch (Exception e)
        {
          config = SettingsFactory.obtain(FeedCacheVideoConfigProvider.class, mInstanceCreator).getFeedCacheVideoConfig();
          IEnsure ensure = iEnsure;
          if (ensure != null) {
            ErrorLogger.logError("gson from json error", string, ensure, e);
          }
          e.printStackTrace();
        }
      } else {
        config = SettingsFactory.obtain(FeedCacheVideoConfigProvider.class, mInstanceCreator).getFeedCacheVideoConfig();
      }
      if (config != null) {
        mCachedSettings.put("feed_cache_video_config", config);
      }
      else
      {
        config = SettingsFactory.obtain(FeedCacheVideoConfigProvider.class, mInstanceCreator).getFeedCacheVideoConfig();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null key = feed_cache_video_config");
        }
      }
    }
    return config;
  }
  
  /**
   * Parsing goes through MessageLoader.loadMessages and the fallback through
   * MessageFactory.buildMessages; updateSettings evicts global_tips whenever the fetched JSON
   * carries that key, so new text is parsed on the next call.
   */
  @Override
  public GlobalTips getGlobalTips()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21135);
    if (result.isSupported) {
      return (GlobalTips)result.result;
    }
    if (ExposedSettingsManager.isLogEnabled("global_tips"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = global_tips time = "), " thread name = ", ensure, trace);
      }
    }
    GlobalTips tips;
    if (mCachedSettings.containsKey("global_tips"))
    {
      tips = (GlobalTips)mCachedSettings.get("global_tips");
      if (tips == null)
      {
        tips = SettingsFactory.obtain(MessageFactory.class, mInstanceCreator).buildMessages();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null global_tips");
        }
      }
    }
    else
    {
      SettingsStorage storage = mStorage;
      if ((storage != null) && (storage.contains("global_tips")))
      {
        String string = mStorage.getString("global_tips");
        MessageLoader loader = SettingsFactory.obtain(MessageLoader.class, mInstanceCreator);
        try
        {
          tips = loader.loadMessages(string);
        }
        catch (Exception e)
        {
          tips = SettingsFactory.obtain(MessageFactory.class, mInstanceCreator).buildMessages();
          IEnsure ensure = iEnsure;
          if (ensure != null) {
            ErrorLogger.logError("gson from json error", string, ensure, e);
          }
          e.printStackTrace();
        }
      } else {
        tips = SettingsFactory.obtain(MessageFactory.class, mInstanceCreator).buildMessages();
      }
      if (tips != null) {
        mCachedSettings.put("global_tips", tips);
      }
      else
      {
        tips = SettingsFactory.obtain(MessageFactory.class, mInstanceCreator).buildMessages();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null key = global_tips");
        }
      }
    }
    return tips;
  }
  
  /**
   * Returns 0 when storage is null or lacks the key, which a caller cannot tell apart from a
   * stored 0.
   */
  @Override
  public int getJatoConfig()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21150);
    if (result.isSupported) {
      return ((Integer)result.result).intValue();
    }
    if (ExposedSettingsManager.isLogEnabled("jato_config"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = jato_config time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("jato_config"))) {
      return mStorage.getInt("jato_config");
    }
    return 0;
  }
  
  /**
   * Object getter for keep_codec_video_info_settings; the fallback comes from
   * SettingsProvider.getSettings, and after an absent key or a parse failure that fallback stays
   * cached until updateSettings evicts the entry.
   */
  @Override
  public KeepCodecVideoSettings getKeepCodecVideoInfoList()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21140);
    if (result.isSupported) {
      return (KeepCodecVideoSettings)result.result;
    }
    if (ExposedSettingsManager.isLogEnabled("keep_codec_video_info_settings"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = keep_codec_video_info_settings time = "), " thread name = ", ensure, trace);
      }
    }
    KeepCodecVideoSettings settings;
    if (mCachedSettings.containsKey("keep_codec_video_info_settings"))
    {
      settings = (KeepCodecVideoSettings)mCachedSettings.get("keep_codec_video_info_settings");
      if (settings == null)
      {
        settings = SettingsFactory.obtain(SettingsProvider.class, mInstanceCreator).getSettings();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null keep_codec_video_info_settings");
        }
      }
    }
    else
    {
      SettingsStorage storage = mStorage;
      if ((storage != null) && (storage.contains("keep_codec_video_info_settings")))
      {
        String string = mStorage.getString("keep_codec_video_info_settings");
        try
        {
          settings = (KeepCodecVideoSettings)GSON.fromJson(string, new TypeToken<KeepCodecVideoSettings>() {}.getType());
        }
        catch (Exception e)
        {
          settings = SettingsFactory.obtain(SettingsProvider.class, mInstanceCreator).getSettings();
          IEnsure ensure = iEnsure;
          if (ensure != null) {
            ErrorLogger.logError("gson from json error", string, ensure, e);
          }
          e.printStackTrace();
        }
      } else {
        settings = SettingsFactory.obtain(SettingsProvider.class, mInstanceCreator).getSettings();
      }
      if (settings != null) {
        mCachedSettings.put("keep_codec_video_info_settings", settings);
      }
      else
      {
        settings = SettingsFactory.obtain(SettingsProvider.class, mInstanceCreator).getSettings();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null key = keep_codec_video_info_settings");
        }
      }
    }
    return settings;
  }
  
  /**
   * Int read per call with 3000 as the result when storage is null or lacks the key; the value is
   * passed through unchanged, with no range check.
   */
  @Override
  public int getLocationTimeLimit()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21148);
    if (result.isSupported) {
      return ((Integer)result.result).intValue();
    }
    if (ExposedSettingsManager.isLogEnabled("location_time_limit"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = location_time_limit time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("location_time_limit"))) {
      return mStorage.getInt("location_time_limit");
    }
    return 3000;
  }
  
  /**
   * Int read per call with 500 as the result when storage is null or lacks the key.
   */
  @Override
  public int getMultipleClickTimeInterval()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21136);
    if (result.isSupported) {
      return ((Integer)result.result).intValue();
    }
    if (ExposedSettingsManager.isLogEnabled("multiple_click_time_interval"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = multiple_click_time_interval time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("multiple_click_time_interval"))) {
      return mStorage.getInt("multiple_click_time_interval");
    }
    return 500;
  }
  
  /**
   * Boolean read per call; unlike most flags here it defaults to true when storage is null or the
   * key is absent.
   */
  @Override
  public boolean getNeedPreLoad()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21133);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (ExposedSettingsManager.isLogEnabled("need_pre_load"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = need_pre_load time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("need_pre_load"))) {
      return mStorage.getBoolean("need_pre_load");
    }
    return true;
  }
  
  /**
   * Object getter stored under the key get_network_timeout, parsed with Gson into NetworkTimeout,
   * with NetworkTimeoutProvider supplying the fallback.
   */
  @Override
  public NetworkTimeout getNetworkTimeout()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21139);
    if (result.isSupported) {
      return (NetworkTimeout)result.result;
    }
    if (ExposedSettingsManager.isLogEnabled("get_network_timeout"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = get_network_timeout time = "), " thread name = ", ensure, trace);
      }
    }
    NetworkTimeout timeout;
    if (mCachedSettings.containsKey("get_network_timeout"))
    {
      timeout = (NetworkTimeout)mCachedSettings.get("get_network_timeout");
      if (timeout == null)
      {
        timeout = SettingsFactory.obtain(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null get_network_timeout");
        }
      }
    }
    else
    {
      SettingsStorage storage = mStorage;
      if ((storage != null) && (storage.contains("get_network_timeout")))
      {
        String string = mStorage.getString("get_network_timeout");
        try
        {
          timeout = (NetworkTimeout)GSON.fromJson(string, new TypeToken<NetworkTimeout>() {}.getType());
        }
        catch (Exception e)
        {
          timeout = SettingsFactory.obtain(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
          IEnsure ensure = iEnsure;
          if (ensure != null) {
            ErrorLogger.logError("gson from json error", string, ensure, e);
          }
          e.printStackTrace();
        }
      } else {
        timeout = SettingsFactory.obtain(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
      }
      if (timeout != null) {
        mCachedSettings.put("get_network_timeout", timeout);
      }
      else
      {
        timeout = SettingsFactory.obtain(NetworkTimeoutProvider.class, mInstanceCreator).getNetworkTimeout();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null key = get_network_timeout");
        }
      }
    }
    return timeout;
  }
  
  /**
   * Returns the stored text as is, without parsing; because updateSettings writes it with
   * optString, a JSON object sent under this key arrives here as its JSON text, and "" when
   * nothing was stored.
   */
  @Override
  public String getRifleSettings()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21138);
    if (result.isSupported) {
      return (String)result.result;
    }
    if (ExposedSettingsManager.isLogEnabled("commercial_rifle_settings"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = commercial_rifle_settings time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("commercial_rifle_settings"))) {
      return mStorage.getString("commercial_rifle_settings");
    }
    return "";
  }
  
  /**
   * Parsed with an element-typed TypeToken like getDiscoveryTabList, with
   * DefaultCarplayTabInfo.create as the fallback; the returned list is the cached instance shared
   * by all callers.
   */
  @Override
  public ArrayList<CarplayTabInfo> getTabDataList()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21125);
    if (result.isSupported) {
      return (ArrayList)result.result;
    }
    if (ExposedSettingsManager.isLogEnabled("tab_data_list"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = tab_data_list time = "), " thread name = ", ensure, trace);
      }
    }
    ArrayList list;
    if (mCachedSettings.containsKey("tab_data_list"))
    {
      list = (ArrayList)mCachedSettings.get("tab_data_list");
      if (list == null)
      {
        list = SettingsFactory.obtain(DefaultCarplayTabInfo.class, mInstanceCreator).create();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null tab_data_list");
        }
      }
    }
    else
    {
      SettingsStorage storage = mStorage;
      if ((storage != null) && (storage.contains("tab_data_list")))
      {
        String string = mStorage.getString("tab_data_list");
        try
        {
          list = (ArrayList)GSON.fromJson(string, new TypeToken<ArrayList<CarplayTabInfo>>() {}.getType());
        }
        catch (Exception e)
        {
          list = SettingsFactory.obtain(DefaultCarplayTabInfo.class, mInstanceCreator).create();
          IEnsure ensure = iEnsure;
          if (ensure != null) {
            ErrorLogger.logError("gson from json error", string, ensure, e);
          }
          e.printStackTrace();
        }
      } else {
        list = SettingsFactory.obtain(DefaultCarplayTabInfo.class, mInstanceCreator).create();
      }
      if (list != null) {
        mCachedSettings.put("tab_data_list", list);
      }
      else
      {
        list = SettingsFactory.obtain(DefaultCarplayTabInfo.class, mInstanceCreator).create();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null key = tab_data_list");
        }
      }
    }
    return list;
  }
  
  /**
   * Same three tiers again, with TeenProfileEditGuideConfigProvider.getConfig as the fallback and
   * eviction by updateSettings when the key arrives.
   */
  @Override
  public TeenProfileEditGuideConfig getTeenProfileEditGuideConfig()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21142);
    if (result.isSupported) {
      return (TeenProfileEditGuideConfig)result.result;
    }
    if (ExposedSettingsManager.isLogEnabled("teen_profile_edit_guide_config"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = teen_profile_edit_guide_config time = "), " thread name = ", ensure, trace);
      }
    }
    TeenProfileEditGuideConfig config;
    if (mCachedSettings.containsKey("teen_profile_edit_guide_config"))
    {
      config = (TeenProfileEditGuideConfig)mCachedSettings.get("teen_profile_edit_guide_config");
      if (config == null)
      {
        config = SettingsFactory.obtain(TeenProfileEditGuideConfigProvider.class, mInstanceCreator).getConfig();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null teen_profile_edit_guide_config");
        }
      }
    }
    else
    {
      SettingsStorage storage = mStorage;
      if ((storage != null) && (storage.contains("teen_profile_edit_guide_config")))
      {
        String string = mStorage.getString("teen_profile_edit_guide_config");
        try
        {
          config = (TeenProfileEditGuideConfig)GSON.fromJson(string, new TypeToken<TeenProfileEditGuideConfig>() {}.getType());
        }
        catch (Exception e)
        {
          config = SettingsFactory.obtain(TeenProfileEditGuideConfigProvider.class, mInstanceCreator).getConfig();
          IEnsure ensure = iEnsure;
          if (ensure != null) {
            ErrorLogger.logError("gson from json error", string, ensure, e);
          }
          e.printStackTrace();
        }
      } else {
        config = SettingsFactory.obtain(TeenProfileEditGuideConfigProvider.class, mInstanceCreator).getConfig();
      }
      if (config != null) {
        mCachedSettings.put("teen_profile_edit_guide_config", config);
      }
      else
      {
        config = SettingsFactory.obtain(TeenProfileEditGuideConfigProvider.class, mInstanceCreator).getConfig();
        IEnsure ensure = iEnsure;
        if (ensure != null) {
          ensure.ensureNotReachHere("value == null key = teen_profile_edit_guide_config");
        }
      }
    }
    return config;
  }
  
  /**
   * Int read per call with 1 as the result when storage is null or lacks the key.
   */
  @Override
  public int getTmallPlayerType()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21128);
    if (result.isSupported) {
      return ((Integer)result.result).intValue();
    }
    if (ExposedSettingsManager.isLogEnabled("tmall_player_type"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = tmall_player_type time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("tmall_player_type"))) {
      return mStorage.getInt("tmall_player_type");
    }
    return 1;
  }
  
  /**
   * String read per call, "" when absent; no parsing happens here, so callers receive the raw
   * stored text.
   */
  @Override
  public String getTrackSDKSettings()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21153);
    if (result.isSupported) {
      return (String)result.result;
    }
    if (ExposedSettingsManager.isLogEnabled("track_sdk_settings"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = track_sdk_settings time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("track_sdk_settings"))) {
      return mStorage.getString("track_sdk_settings");
    }
    return "";
  }
  
  /**
   * Adds a sticky tier in front of the usual cache, parse and fallback tiers, and pins the first
   * result, wherever it came from, in mStickySettings. Example: the first call parses stored text
   * A and pins it; updateSettings then writes B and evicts the cache entry, yet the next call
   * still returns A.
   */
  @Override
  public VideoPreloadParams getVideoPreloadParams()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21152);
    if (result.isSupported) {
      return (VideoPreloadParams)result.result;
    }
    if (ExposedSettingsManager.isLogEnabled("video_preload_params"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = video_preload_params time = "), " thread name = ", ensure, trace);
      }
    }
    VideoPreloadParams params;
    if (mStickySettings.containsKey("video_preload_params"))
    {
      // Only non-null values are ever put into mStickySettings, so a hit here needs no null check.
      params = (VideoPreloadParams)mStickySettings.get("video_preload_params");
    }
    else
    {
      if (mCachedSettings.containsKey("video_preload_params"))
      {
        params = (VideoPreloadParams)mCachedSettings.get("video_preload_params");
        if (params == null)
        {
          params = SettingsFactory.obtain(PreloadParamsProvider.class, mInstanceCreator).getPreloadParams();
          IEnsure ensure = iEnsure;
          if (ensure != null) {
            ensure.ensureNotReachHere("value == null video_preload_params");
          }
        }
      }
      else
      {
        SettingsStorage storage = mStorage;
        if ((storage != null) && (storage.contains("video_preload_params")))
        {
          String string = mStorage.getString("video_preload_params");
          try
          {
            params = (VideoPreloadParams)GSON.fromJson(string, new TypeToken<VideoPreloadParams>() {}.getType());
          }
          catch (Exception e)
          {
            params = SettingsFactory.obtain(PreloadParamsProvider.class, mInstanceCreator).getPreloadParams();
            IEnsure ensure = iEnsure;
            if (ensure != null) {
              ErrorLogger.logError("gson from json error", string, ensure, e);
            }
            e.printStackTrace();
          }
        } else {
          params = SettingsFactory.obtain(PreloadParamsProvider.class, mInstanceCreator).getPreloadParams();
        }
        if (params != null) {
          mCachedSettings.put("video_preload_params", params);
        }
        else
        {
          params = SettingsFactory.obtain(PreloadParamsProvider.class, mInstanceCreator).getPreloadParams();
          IEnsure ensure = iEnsure;
          if (ensure != null) {
            ensure.ensureNotReachHere("value == null key = video_preload_params");
          }
        }
      }
      // Pins the value even when it is an uncached fallback after a null parse, so that parse is
      // not retried on later calls to this instance.
      if (params != null) {
        mStickySettings.put("video_preload_params", params);
      }
    }
    return params;
  }
  
  /**
   * Int read per call with 0 as the result when storage is null or lacks the key.
   */
  @Override
  public int getXiaoduPlayerType()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21155);
    if (result.isSupported) {
      return ((Integer)result.result).intValue();
    }
    if (ExposedSettingsManager.isLogEnabled("xiaodu_player_type"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = xiaodu_player_type time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("xiaodu_player_type"))) {
      return mStorage.getInt("xiaodu_player_type");
    }
    return 0;
  }
  
  /**
   * Boolean read per call, false when storage is null or lacks the key.
   */
  @Override
  public boolean isApmMonitorEnable()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21137);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (ExposedSettingsManager.isLogEnabled("apm_monitor_enable"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = apm_monitor_enable time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("apm_monitor_enable"))) {
      return mStorage.getBoolean("apm_monitor_enable");
    }
    return false;
  }
  
  /**
   * Boolean read per call, false when storage is null or lacks the key.
   */
  @Override
  public boolean isColdBootCacheEnabled()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21122);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (ExposedSettingsManager.isLogEnabled("cold_boot_cache"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = cold_boot_cache time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("cold_boot_cache"))) {
      return mStorage.getBoolean("cold_boot_cache");
    }
    return false;
  }
  
  /**
   * Boolean read per call; the default here is true.
   */
  @Override
  public boolean isDeviceMonitor()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21130);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (ExposedSettingsManager.isLogEnabled("device_monitor"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = device_monitor time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("device_monitor"))) {
      return mStorage.getBoolean("device_monitor");
    }
    return true;
  }
  
  /**
   * Boolean read per call; the default here is true.
   */
  @Override
  public boolean isExoPlayerForceUseCronet()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21146);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (ExposedSettingsManager.isLogEnabled("exo_player_force_use_cronet"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = exo_player_force_use_cronet time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("exo_player_force_use_cronet"))) {
      return mStorage.getBoolean("exo_player_force_use_cronet");
    }
    return true;
  }
  
  /**
   * Boolean read per call, false when storage is null or lacks the key.
   */
  @Override
  public boolean isFreshAnimation()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21151);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (ExposedSettingsManager.isLogEnabled("fresh_animation"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = fresh_animation time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("fresh_animation"))) {
      return mStorage.getBoolean("fresh_animation");
    }
    return false;
  }
  
  /**
   * When no value is stored, the result comes from FalseFlag.isEnabled, obtained on each such
   * call; the provider's answer is not cached.
   */
  @Override
  public boolean isHardwareDecodeEnabeld()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21141);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (ExposedSettingsManager.isLogEnabled("hardware_decode_enabled"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = hardware_decode_enabled time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("hardware_decode_enabled"))) {
      return mStorage.getBoolean("hardware_decode_enabled");
    }
    return SettingsFactory.obtain(FalseFlag.class, mInstanceCreator).isEnabled().booleanValue();
  }
  
  /**
   * Boolean read per call, false when storage is null or lacks the key.
   */
  @Override
  public boolean isMainThreadNetInit()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21144);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (ExposedSettingsManager.isLogEnabled("main_thread_net_init"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = main_thread_net_init time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("main_thread_net_init"))) {
      return mStorage.getBoolean("main_thread_net_init");
    }
    return false;
  }
  
  /**
   * Default comes from TrueValueProvider.resolve, whose result is cast to Boolean and unboxed on
   * each call that misses storage.
   */
  @Override
  public boolean isMixOpen()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21123);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (ExposedSettingsManager.isLogEnabled("carplay_mix_open"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = carplay_mix_open time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("carplay_mix_open"))) {
      return mStorage.getBoolean("carplay_mix_open");
    }
    return ((Boolean)SettingsFactory.obtain(TrueValueProvider.class, mInstanceCreator).resolve()).booleanValue();
  }
  
  /**
   * Boolean read per call, false when storage is null or lacks the key.
   */
  @Override
  public boolean isNetworkClientSwitch()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21131);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (ExposedSettingsManager.isLogEnabled("change_network_client"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = change_network_client time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("change_network_client"))) {
      return mStorage.getBoolean("change_network_client");
    }
    return false;
  }
  
  /**
   * With no stored value the result follows TeenModeChecker.isTeenMode at call time, so it can
   * change between calls while the key stays absent.
   */
  @Override
  public boolean isShowBlurCover()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21126);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (ExposedSettingsManager.isLogEnabled("show_blur_cover"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = show_blur_cover time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("show_blur_cover"))) {
      return mStorage.getBoolean("show_blur_cover");
    }
    return SettingsFactory.obtain(TeenModeChecker.class, mInstanceCreator).isTeenMode();
  }
  
  /**
   * With no stored value the result is FeatureFlagCheck.isFeatureOn, unboxed; a stored value of
   * either kind overrides it.
   */
  @Override
  public boolean isTTPlayerEnabled()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21143);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (ExposedSettingsManager.isLogEnabled("ttplayer_enabled"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = ttplayer_enabled time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("ttplayer_enabled"))) {
      return mStorage.getBoolean("ttplayer_enabled");
    }
    return SettingsFactory.obtain(FeatureFlagCheck.class, mInstanceCreator).isFeatureOn().booleanValue();
  }
  
  /**
   * With no stored value the result is PermissionCheck.isAllowed, unboxed on each call.
   */
  @Override
  public boolean isWideVideoResizeByWidth()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21147);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (ExposedSettingsManager.isLogEnabled("wide_video_resize_by_width"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = wide_video_resize_by_width time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("wide_video_resize_by_width"))) {
      return mStorage.getBoolean("wide_video_resize_by_width");
    }
    return SettingsFactory.obtain(PermissionCheck.class, mInstanceCreator).isAllowed().booleanValue();
  }
  
  /**
   * With no stored value the result is LoginStatus.isAnyLoginEnabled, unboxed on each call.
   */
  @Override
  public boolean showLightModeSwitch()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21127);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (ExposedSettingsManager.isLogEnabled("show_light_mode_switch"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = show_light_mode_switch time = "), " thread name = ", ensure, trace);
      }
    }
    SettingsStorage storage = mStorage;
    if ((storage != null) && (storage.contains("show_light_mode_switch"))) {
      return mStorage.getBoolean("show_light_mode_switch");
    }
    return SettingsFactory.obtain(LoginStatus.class, mInstanceCreator).isAnyLoginEnabled().booleanValue();
  }
  
  /**
   * Two phases: when data is null it decides from PreferenceStore state whether to fetch the
   * aweme_settings_4sdk settings itself; then, if data and storage are both present, it copies
   * each known key found in data.appSettings into storage and logs the token. Keys missing from
   * the JSON keep their stored values, so a payload can update just a subset.
   */
  @Override
  public void updateSettings(SettingsData data)
  {
    if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 21121).isSupported) {
      return;
    }
    PreferenceStore store = PreferenceStore.getInstance(AppContext.getContext());
    // A non-null argument skips all fetching and version bookkeeping and goes straight to the copy
    // phase.
    if (data == null)
    {
      // The version key is the storage key joined with the interface's full name; a stored version
      // that differs from the compiled-in number triggers a fetch.
      if (1594523740 != store.getVersion("aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK"))
      {
        data = SettingsFetcher.getInstance(AppContext.getContext()).fetch("aweme_settings_4sdk");
        try
        {
          // With useOneSpForAppSettings set, the version is saved only when the fetch returned
          // data, so a failed fetch is tried again on the next null call; without it the version
          // is saved even after an empty fetch.
          if (ExposedSettingsManager.useOneSpForAppSettings)
          {
            if (data != null) {
              store.setVersion("aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK", 1594523740);
            }
          } else {
            store.setVersion("aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK", 1594523740);
          }
        }
        catch (Throwable t)
        {
          // If reading the flag or saving throws, the version is still saved when data arrived and
          // the error is reported; the fetched data is kept and copied below.
          if (data != null) {
            store.setVersion("aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK", 1594523740);
          }
          IEnsure ensure = iEnsure;
          if (ensure != null) {
            ensure.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error");
          }
        }
      }
      else if (store.isDefault("aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK", "aweme_settings_4sdk"))
      {
        // Version matches but the store still reports default settings for this key, so fetch
        // again; no version or migration marker is written on this path.
        data = SettingsFetcher.getInstance(AppContext.getContext()).fetch("aweme_settings_4sdk");
      }
      else
      {
        try
        {
          // One-time migration: with useOneSpForAppSettings on and this key not yet marked, fetch
          // once and mark it, so later null calls with a matching version fetch nothing.
          if ((data == null) && (ExposedSettingsManager.useOneSpForAppSettings) && (!store.isMigrated("aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK")))
          {
            data = SettingsFetcher.getInstance(AppContext.getContext()).fetch("aweme_settings_4sdk");
            store.markMigrated("aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK");
          }
        }
        catch (Throwable t)
        {
          IEnsure ensure = iEnsure;
          if (ensure != null) {
            ensure.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error");
          }
        }
      }
    }
    // Both are required; a null fetch result or null storage leaves storage untouched and skips
    // apply and the token log.
    if ((data != null) && (mStorage != null))
    {
      // appSettings may be null, in which case no key is written but apply and the token log still
      // run.
      JSONObject json = data.appSettings;
      if (json != null)
      {
        // Boolean keys go through JsonUtils.getBoolean, int keys through optInt, and object and
        // string keys through optString, so a nested JSON object or array is stored as its JSON
        // text for the getters to parse.
        if (json.has("carplay_mix_open")) {
          mStorage.putBoolean("carplay_mix_open", JsonUtils.getBoolean(json, "carplay_mix_open"));
        }
        if (json.has("fresh_animation")) {
          mStorage.putBoolean("fresh_animation", JsonUtils.getBoolean(json, "fresh_animation"));
        }
        if (json.has("global_tips"))
        {
          // Write first, then evict, so the next getGlobalTips call misses the cache and parses
          // the new text; evicting first would let a getter on another thread reparse the old text
          // and cache it again.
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
          // Plain keys like this need no eviction because their getters read storage on every
          // call.
          mStorage.putInt("ad_display_time", json.optInt("ad_display_time"));
        }
        if (json.has("app_exceed"))
        {
          mStorage.putString("app_exceed", json.optString("app_exceed"));
          // Evicted so getExpireInfo converts the new text with ExpireInfoConverter on its next
          // call instead of returning the previous object.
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
          // String keys are returned verbatim by their getters, so there is no cache entry to
          // evict.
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
        if (json.has("tab_data_list"))
        {
          mStorage.putString("tab_data_list", json.optString("tab_data_list"));
          // The cached list is dropped, but callers still holding the previous list keep that old
          // instance.
          mCachedSettings.remove("tab_data_list");
        }
        if (json.has("discovery_tab_list"))
        {
          mStorage.putString("discovery_tab_list", json.optString("discovery_tab_list"));
          mCachedSettings.remove("discovery_tab_list");
        }
        if (json.has("show_blur_cover")) {
          mStorage.putBoolean("show_blur_cover", JsonUtils.getBoolean(json, "show_blur_cover"));
        }
        if (json.has("location_time_limit")) {
          mStorage.putInt("location_time_limit", json.optInt("location_time_limit"));
        }
        if (json.has("get_network_timeout"))
        {
          mStorage.putString("get_network_timeout", json.optString("get_network_timeout"));
          mCachedSettings.remove("get_network_timeout");
        }
        if (json.has("use_h265")) {
          // Stored, but once useH265 has run it returns its pinned value from mStickySettings, so
          // this write only affects a new instance or a read made before the first call.
          mStorage.putBoolean("use_h265", JsonUtils.getBoolean(json, "use_h265"));
        }
        if (json.has("aot_compile_enable"))
        {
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
        if (json.has("video_preload_params"))
        {
          mStorage.putString("video_preload_params", json.optString("video_preload_params"));
          // Only the cache entry is evicted; the value pinned in mStickySettings by
          // getVideoPreloadParams stays, so this getter does not see the write after its first
          // call on this instance.
          mCachedSettings.remove("video_preload_params");
        }
        if (json.has("xiaodu_player_type")) {
          mStorage.putInt("xiaodu_player_type", json.optInt("xiaodu_player_type"));
        }
        if (json.has("teen_profile_edit_guide_config"))
        {
          mStorage.putString("teen_profile_edit_guide_config", json.optString("teen_profile_edit_guide_config"));
          mCachedSettings.remove("teen_profile_edit_guide_config");
        }
        if (json.has("exo_player_force_use_cronet")) {
          mStorage.putBoolean("exo_player_force_use_cronet", JsonUtils.getBoolean(json, "exo_player_force_use_cronet"));
        }
        if (json.has("emoji_cache_size")) {
          mStorage.putInt("emoji_cache_size", json.optInt("emoji_cache_size"));
        }
        if (json.has("keep_codec_video_info_settings"))
        {
          mStorage.putString("keep_codec_video_info_settings", json.optString("keep_codec_video_info_settings"));
          mCachedSettings.remove("keep_codec_video_info_settings");
        }
        if (json.has("feed_cache_video_config"))
        {
          mStorage.putString("feed_cache_video_config", json.optString("feed_cache_video_config"));
          mCachedSettings.remove("feed_cache_video_config");
        }
        if (json.has("bit_rate_config"))
        {
          mStorage.putString("bit_rate_config", json.optString("bit_rate_config"));
          // Same write-then-evict order as the other object keys, so getBitrateConfig parses the
          // new text on its next call.
          mCachedSettings.remove("bit_rate_config");
        }
        if (json.has("wide_video_resize_by_width")) {
          mStorage.putBoolean("wide_video_resize_by_width", JsonUtils.getBoolean(json, "wide_video_resize_by_width"));
        }
        if (json.has("main_thread_net_init")) {
          mStorage.putBoolean("main_thread_net_init", JsonUtils.getBoolean(json, "main_thread_net_init"));
        }
      }
      // Called once after all the puts rather than per key, and also when appSettings was null.
      mStorage.apply();
      String rawJson = data.token;
      // data.token is logged against the store's preferences under the same version key used
      // above.
      ErrorLogger.logSetting(store.preferences, "aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK", rawJson);
    }
  }
  
  /**
   * Boolean with a sticky tier only: the first call reads storage, defaulting to false, and pins
   * the result in mStickySettings; later calls return the pinned value without touching storage.
   * Example: stored true at the first call pins true, and a later updateSettings writing false is
   * not seen here.
   */
  @Override
  public boolean useH265()
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21119);
    if (result.isSupported) {
      return ((Boolean)result.result).booleanValue();
    }
    if (ExposedSettingsManager.isLogEnabled("use_h265"))
    {
      IEnsure ensure = iEnsure;
      if (ensure != null)
      {
        Throwable trace = new Throwable();
        ErrorLogger.logThreadInfo(ErrorLogger.newBuilder("get settings key = use_h265 time = "), " thread name = ", ensure, trace);
      }
    }
    if (mStickySettings.containsKey("use_h265")) {
      // Only non-null Boolean values are put under this key, so the unboxing here does not meet
      // null.
      return ((Boolean)mStickySettings.get("use_h265")).booleanValue();
    }
    SettingsStorage storage = mStorage;
    boolean enabled = false;
    if ((storage != null) && (storage.contains("use_h265"))) {
      enabled = mStorage.getBoolean("use_h265");
    }
    // Pinned even when the default false was used because storage was null or lacked the key; a
    // later updateSettings that sets the key does not change it.
    mStickySettings.put("use_h265", Boolean.valueOf(enabled));
    return enabled;
  }
}
