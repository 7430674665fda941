/*
 * Startup task that loads AppSettings in the background phase by calling AppSettings.ensureLoaded
 * on the instance it was built with. Which preferences open depends on that object's context
 * field, not on the Context passed to run.
 */
package app.monitor.core;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;

public class SettingsInitTask extends FrescoInitComponent {
    public final AppSettings settings;

    public SettingsInitTask(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public void run(Context app) {
        if (PatchProxy.proxy(new Object[]{app}, this, changeQuickRedirect, false, 11003).isSupported) {
            return;
        }
        AppSettings.ensureLoaded(settings);
    }

    @Override
    public StartupPhase getPriority() {
        return StartupPhase.BACKGROUND;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
