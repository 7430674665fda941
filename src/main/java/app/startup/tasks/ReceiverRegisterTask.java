/*
 * Registers broadcast receivers on the application in the background phase. One SessionReceiver
 * handles "session_expire" and "login_invalid" and is not exported on API 33 and above. A
 * DeepLinkReceiver takes VIEW intents that use the flavor's deep link scheme. Registrations below
 * API 33 and the deep link registration go through registerReceiverSafely, which on failure hands
 * off to ReceiverRegisterCrashOptimizer when its fix is enabled.
 */
package app.startup.tasks;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.theme.appearance.flavor.FlavorChecker;
import app.guide.SessionReceiver;
import app.video.control.DeepLinkReceiver;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.Skip;
import me.ele.lancet.base.annotations.TargetClass;

public class ReceiverRegisterTask extends FrescoInitComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All registrations use this application rather than the context passed to run.
     */
    public final Application application;

    @Proxy("registerReceiver")
    @Skip({"com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer"})
    @TargetClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    public static Intent registerReceiverSafely(Application application, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        try {
            return application.registerReceiver(broadcastReceiver, intentFilter);
        } catch (Exception e) {
            // With the optimizer fix off, the original exception is rethrown to the caller.
            if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                throw e;
            }
            return ReceiverRegisterCrashOptimizer.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * Registers a receiver that only accepts broadcasts from this app where the platform allows it.
     */
    private static void registerAppOnlyReceiver(Application application, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Context.RECEIVER_NOT_EXPORTED exists only from API 33; that branch bypasses
        // registerReceiverSafely, so its exceptions propagate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiverSafely(application, broadcastReceiver, intentFilter);
        }
    }

    public ReceiverRegisterTask(AppInitTask appInitTask, Application application) {
        this.application = application;
    }

    @Override
    public void run(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17517).isSupported) {
            SessionReceiver sessionReceiver = new SessionReceiver();
            // The same receiver instance is registered twice, once per action.
            registerAppOnlyReceiver(this.application, sessionReceiver, new IntentFilter("session_expire"));
            registerAppOnlyReceiver(this.application, sessionReceiver, new IntentFilter("login_invalid"));
            IntentFilter intentFilter = new IntentFilter("android.intent.action.VIEW");
            intentFilter.addCategory("android.intent.category.DEFAULT");
            intentFilter.addCategory("android.intent.category.BROWSABLE");
            intentFilter.addDataScheme(FlavorChecker.INSTANCE.getDeepLinkScheme());
            // The deep link receiver always uses the safe path, without the not-exported flag, at
            // every API level.
            registerReceiverSafely(this.application, new DeepLinkReceiver(), intentFilter);
        }
    }

    @Override
    public StartupPhase getStage() {
        return StartupPhase.BACKGROUND;
    }
}
