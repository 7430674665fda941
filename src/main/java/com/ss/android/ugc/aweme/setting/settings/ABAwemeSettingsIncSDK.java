/*
 * Binds the ABAwemeSettings getters to settings and storage both named ab_aweme_settings_4sdk.
 */
package com.ss.android.ugc.aweme.setting.settings;

import app.settings.core.model.annotation.SettingsBinding;

@SettingsBinding(storageKey = "ab_aweme_settings_4sdk", settingsId = "ab_aweme_settings_4sdk")
public interface ABAwemeSettingsIncSDK extends ABAwemeSettings {
}
