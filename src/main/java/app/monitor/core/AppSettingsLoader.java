package app.monitor.core;

import android.content.Context;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;

/**
 * Loads the app settings off the main thread, so their first reads find them in memory.
 */
public class AppSettingsLoader extends FrescoInitComponent {
    public final AppSettings settings;

    public AppSettingsLoader(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public void run(Context context) {
        settings.ensureLoaded();
    }

    @Override
    public StartupPhase getPhase() {
        return StartupPhase.BACKGROUND;
    }
}
