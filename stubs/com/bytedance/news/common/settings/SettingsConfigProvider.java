/*
 * The settings SDK's provider interface, which the app implements (SettingsConfigProviderImpl)
 * and registers with its service locator: it hands the settings runtime its Config.
 */
package com.bytedance.news.common.settings;

import app.settings.core.Config;

public interface SettingsConfigProvider {
    Config getConfig();
}
