/*
 * Passes the context to the AppSettings singleton and starts an AppSettingsLoader for it on the
 * service locator, both while holding the singleton's lock.
 */
package app.startup.tasks;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.flavor.FrescoInitComponent;
import app.flavor.ServiceLocator;
import app.flavor.StartupPhase;
import app.monitor.core.AppSettings;
import app.monitor.core.AppSettingsLoader;

public class DeviceInfoInitTask extends FrescoInitComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17523).isSupported) {
            AppSettings companion = AppSettings.getInstance();
            // Holding the singleton's monitor keeps the context assignment and the loader start
            // together against other threads that lock the same object.
            synchronized (companion) {
                if (!PatchProxy.proxy(new Object[]{context}, companion, AppSettings.changeQuickRedirect, false, 11023).isSupported) {
                    // The context is set before the loader is created, so the loader's companion
                    // already holds it when started.
                    companion.context = context;
                    ServiceLocator.instance.builder().add(new AppSettingsLoader(companion)).start();
                }
            }
        }
    }

    @Override
    public StartupPhase getStage() {
        return StartupPhase.MAIN;
    }
}
