/*
 * The settings SDK's provider interface, which the app implements (SettingsConfigProviderImpl)
 * and registers with its service locator: it hands the settings runtime its Config and the
 * options read late (LazyConfig).
 */
package com.bytedance.news.common.settings;

import app.common.framework.core.settings.LazyConfig;
import app.settings.core.Config;

public interface SettingsConfigProvider {
    Config getConfig();

    LazyConfig getLazyConfig();
}
