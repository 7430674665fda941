package app.settings.core;

import app.settings.core.model.SettingsData;

/**
 * Receives settings after a successful fetch, on the fetch or handler thread.
 */
public interface SettingsListener {

    /**
     * Called when settings of fetching are updated.
     *
     * @param updatedSettings the updated settings
     */
    void onSettingsUpdated(SettingsData updatedSettings);
}
