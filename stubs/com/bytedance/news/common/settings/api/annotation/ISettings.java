// Stand-in for the settings SDK's ISettings (com.bytedance.news.common.settings): a settings
// interface whose generated $$Impl takes each fetched SettingsData through updateSettings.
package com.bytedance.news.common.settings.api.annotation;

import app.settings.core.model.SettingsData;

public interface ISettings {
    void updateSettings(SettingsData settingsData);
}
