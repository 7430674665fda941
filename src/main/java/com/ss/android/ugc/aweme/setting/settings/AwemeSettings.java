/*
 * Declares the getters for settings stored under aweme_settings. They cover video codecs, bitrate
 * and playback, preloading and caching, network timeouts and client setup, monitoring switches,
 * tab lists, and assorted display values and intervals.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel;
import com.ss.android.ugc.aweme.player.preload.config.FeedCacheVideoConfig;
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo;
import com.ss.android.ugc.aweme.setting.type.ExpireInfo;

import app.config.network.GlobalTips;
import app.config.network.NetworkTimeout;
import app.config.network.TeenProfileEditGuideConfig;
import app.preload.config.VideoPreloadParams;
import app.session.aot.AotCompileConfig;
import platform.app.aweme.module.feature.player.quality.bitrate.BitRateConfig;
import video.codec.settings.KeepCodecVideoSettings;
import app.settings.core.model.annotation.SettingsBinding;

import java.util.ArrayList;

/**
 * Gives only a storage key; unlike ABAwemeSettingsIncSDK, no separate settingsId is named.
 */
@SettingsBinding(storageKey = "aweme_settings")
public interface AwemeSettings extends ISettings {

  boolean useH265();

  String forceWarningTipCloseCidList();

  boolean isFreshAnimation();

  /**
   * Jato配置项
   */
  int getJatoConfig();

  boolean getNeedPreLoad();

  /**
   * 设置视频码率
   */
  BitRateConfig getBitrateConfig();

  FeedCacheVideoConfig getFeedCacheVideoConfig();

  /**
   * AOT 编译方案settings
   */
  AotCompileConfig getAOTCompileConfig();

  ExpireInfo getExpireInfo();

  boolean isNetworkClientSwitch();

  boolean isMixOpen();

  /**
   * Exoplayer强行CRONET功能
   */
  boolean isExoPlayerForceUseCronet();

  boolean isMainThreadNetInit();

  int getLocationTimeLimit();

  /**
   * 是否开展监控
   */
  boolean isDeviceMonitor();

  /**
   * 是否开展APM
   */
  boolean isApmMonitorEnable();

  NetworkTimeout getNetworkTimeout();

  TeenProfileEditGuideConfig getTeenProfileEditGuideConfig();

  boolean isColdBootCacheEnabled();

  boolean isTTPlayerEnabled();

  /**
   * 获取根据宽度适配视频大小的开关开关
   */
  boolean isWideVideoResizeByWidth();

  KeepCodecVideoSettings getKeepCodecVideoInfoList();

  GlobalTips getGlobalTips();

  /**
   * Returned as raw String text rather than a parsed type, leaving parsing to callers.
   */
  String getTrackSDKSettings();

  int getXiaoduPlayerType();

  int getTmallPlayerType();

  boolean isHardwareDecodeEnabeld();

  VideoPreloadParams getVideoPreloadParams();

  boolean showLightModeSwitch();

  int getMultipleClickTimeInterval();

  int getEmojiCacheSize();

  boolean isShowBlurCover();

  /**
   * Both tab getters return ArrayList rather than List, so implementations must produce that
   * concrete type.
   */
  ArrayList<CarplayTabInfo> getTabDataList();

  ArrayList<DiscoveryChannel> getDiscoveryTabList();

  /**
   * 横切广告展示时间
   */
  int getAdDisplayTime();

  /**
   * Also returned as raw String text, like getTrackSDKSettings.
   */
  String getRifleSettings();
}
