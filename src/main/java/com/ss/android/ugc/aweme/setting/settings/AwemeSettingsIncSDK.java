/*
 * Declares the settings interface bound to the aweme_settings_4sdk id and storage key.
 */
package com.ss.android.ugc.aweme.setting.settings;

import app.settings.core.model.annotation.SettingsBinding;

@SettingsBinding(settingsId = "aweme_settings_4sdk", storageKey = "aweme_settings_4sdk")
public abstract interface AwemeSettingsIncSDK
  extends AwemeSettings
{}
