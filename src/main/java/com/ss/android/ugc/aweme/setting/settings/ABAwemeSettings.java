/*
 * Declares the six settings bound to the ab_aweme_settings storage key: two parsed objects, one
 * int and three booleans, each resolved from storage, a legacy source or a default.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.news.common.settings.api.annotation.ISettings;

import app.comment.logingguide.CommentLoginGuideData;
import app.feed.holder2.VideoScreenCleanStrategy;
import app.settings.core.model.annotation.SettingsBinding;

@SettingsBinding(storageKey = "ab_aweme_settings")
public interface ABAwemeSettings extends ISettings {
    VideoScreenCleanStrategy getVideoScreenCleanStrategy();
    CommentLoginGuideData commentLoginGuide();
    int getSearchIntermediateType();
    boolean isXiaoduOneKeyLogin();
    boolean isCollectOpen();//收藏
    boolean isDiscoveryOpen();//发现页
}
