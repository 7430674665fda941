/*
 * Runs the main-phase application setup as a series of steps. It creates the activity monitor,
 * records whether the screen is in portrait and registers the device. It installs the HTTP
 * handler, aid and network hooks, and on Android 7.1 and below attaches an input-method leak fixer
 * built from a list of fields to leave alone. It then registers the activity tracker, starts the
 * session manager, kills the process if resources are missing and refreshes the app config. Last,
 * it queues receiver registration on the service locator and re-syncs settings each time the
 * device id becomes available.
 */
package app.startup.tasks;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.config.AppConfig;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.ActivityMonitor;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.net.cronet.IESHttpClientAdapter;

import app.patch2.PatchRegistry;
import app.fragment.ListenerHolder;
import app.flavor.FrescoInitComponent;
import app.flavor.ServiceLocator;
import app.flavor.StartupPhase;
import app.session.ime.DeviceBrandChecker;
import app.session.ime.ImeFieldNames;
import app.session.ime.ImeLeakFixer;
import app.concurrent.ActivityTracker;
import app.network2.NetworkListener;
import app.settings.SettingsCenter;
import appinfo.AidHolder;
import oaid.DeviceRegistrar;
import garrenex.session.listener.GarrenexSessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppInitTask extends FrescoInitComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run(final Context context) {
        // When the Robust patch proxy reports it handled this call, the whole setup below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17519).isSupported) {
            return;
        }
        // Called only for its effect of creating the monitor instance; the returned object is
        // discarded.
        ActivityMonitor.getInstance();
        AppConfig.getInstance(context).setFirstActivityCreate();
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17521).isSupported) {
            // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, so vertical is true only when
            // the app starts in portrait.
            AwemeApplication.vertical = context.getResources().getConfiguration().orientation == 1;
        }
        DeviceRegistrar.register(AwemeApplication.getInstance());
        PatchRegistry.handler = new IESHttpClientAdapter();
        // The numeric aid is stored as a string in a static holder so later code can read it
        // without the application object.
        AidHolder.aid = String.valueOf(AwemeApplication.getInstance().getAid());
        ListenerHolder.listener = new ListenerHolder.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;
        };
        // The cast requires the passed context to be the Application itself; any other Context
        // throws ClassCastException here.
        Application application = (Application) context;
        // The leak fixer is attached only on API 25 (N_MR1) and lower, and only when no patch
        // replaces this block.
        if (!PatchProxy.proxy(new Object[]{application}, null, ImeFieldNames.changeQuickRedirect, true, 22361).isSupported && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            // Builds the list of fields the IMM leak fix leaves alone
            PatchProxyResult result = PatchProxy.proxy(new Object[]{application}, null, ImeFieldNames.changeQuickRedirect, true, 22363);
            List<String> wontFixFields;
            if (result.isSupported) {
                wontFixFields = (List<String>) result.result;
            } else {
                // Starts from ImeFieldNames.fieldNames, then may add one brand-specific field,
                // e.g. a Huawei device on API 23 ends with fieldNames plus "mLastSrvView".
                ArrayList<String> list = new ArrayList<>();
                wontFixFields = list;
                Collections.addAll(wontFixFields, ImeFieldNames.fieldNames);
                PatchProxyResult brandResult = PatchProxy.proxy(new Object[0], null, DeviceBrandChecker.changeQuickRedirect, true, 22372);
                boolean isHuawei;
                if (brandResult.isSupported) {
                    isHuawei = (Boolean) brandResult.result;
                } else {
                    String manufacturer = Build.MANUFACTURER;
                    // The match is a case-sensitive substring test, so "HUAWEI" matches but
                    // "huawei" does not; a null or empty manufacturer counts as not Huawei.
                    isHuawei = !TextUtils.isEmpty(manufacturer) && manufacturer.contains("HUAWEI");
                }
                if (isHuawei && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Logger.d("IMMLeaks", "getWontFixedFiled: ");
                    list.add("mLastSrvView");
                }
                Logger.d("IMMLeaks", "getWontFixedFiled: fixedList=" + wontFixFields);
            }
            // The fixer receives the final list and is invoked on every activity lifecycle event
            // of this application.
            application.registerActivityLifecycleCallbacks(new ImeLeakFixer(wontFixFields));
        }
        ActivityTracker activityTracker = ActivityTracker.INSTANCE;
        // Registered on AwemeApplication.getApplication() rather than on the passed context.
        AwemeApplication.getApplication().registerActivityLifecycleCallbacks(activityTracker);
        GarrenexSessionManager.init(context);
        Logger.d("SDKTest", "NetworkUtils.setApiProcessHook");
        NetworkUtils.setApiProcessHook(new NetworkListener());
        // A null Resources object ends startup: a toast is shown and the app kills its own
        // process.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17518).isSupported && context.getResources() == null) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(context, "getResource is null! Exit Process!!!", 1).show();
            Process.killProcess(Process.myPid());
        }
        AppConfig.getInstance(context).setDebug(false);
        // Debug mode is switched off before the refresh is requested.
        AppConfig.getInstance(context).tryRefreshConfig(false);
        if (!PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 17520).isSupported) {
            // Receiver registration is handed to the service locator's builder and started there
            // instead of running inline in this method.
            ServiceLocator.instance.builder().add(new ReceiverRegisterTask(this, application)).start();
        }
        // Fires once the device id is available; the two callback strings are ignored and only a
        // settings sync is triggered.
        AwemeApplication.getInstance().registerDidAvailableListener((str, str2) -> {
            if (!PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 17522).isSupported) {
                SettingsCenter.syncSettings();
            }
        });
    }

    @Override
    public StartupPhase getStage() {
        // MAIN places this task in the main startup phase.
        return StartupPhase.MAIN;
    }
}
