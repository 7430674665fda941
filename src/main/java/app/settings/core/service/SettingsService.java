package app.settings.core.service;

/** What the settings runtime offers to the rest of the SDK (marker of the SettingsManager). */
public interface SettingsService {
}
