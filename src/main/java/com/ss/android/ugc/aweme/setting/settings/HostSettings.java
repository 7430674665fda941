/*
 * Merges both SDK settings interfaces into one view bound to aweme_settings_host storage.
 */
package com.ss.android.ugc.aweme.setting.settings;

import app.settings.core.model.annotation.SettingsBinding;

@SettingsBinding(storageKey = "aweme_settings_host")
public interface HostSettings extends ABAwemeSettingsIncSDK, AwemeSettingsIncSDK {
}
