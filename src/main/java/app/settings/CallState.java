/*
 * Handles the settings update once. It logs both settings blocks, notifies TerminalMonitor, sets
 * SettingsCenter.settingsDone and unregisters itself from SettingsRuntime.listeners. It then
 * reports a test-mode event when DebugFlags says so and passes the current activity to DebugFlags.
 * Unless a patch hook takes over or the app is vertical, it also calls each public method of
 * ABAwemeSettings except updateSettings on the AB settings object to read the values in advance,
 * then logs the time this took.
 */
package app.settings;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings;
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK;

import app.image.fresco.loader.TerminalMonitor;
import app.launch.DebugFlags;
import crash.report.CrashReporter;
import app.settings.core.SettingsListener;
import app.settings.core.SettingsRuntime;
import app.settings.core.model.SettingsData;
import app.util.AdUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * settings 状态回调
 */
public final class CallState implements SettingsListener {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void onSettingsUpdated(SettingsData settingsData) {
        if (PatchProxy.proxy(new Object[]{settingsData}, this, changeQuickRedirect, false, 20988).isSupported) {
            return;
        }
        Logger.i("SettingsCenter", "settings update : \n" + settingsData.appSettings + "\n" + settingsData.userSettings);
        TerminalMonitor.onSettingsDone();
        SettingsCenter.settingsDone = true;

        // After removal, later updates no longer reach this instance, so the steps below run once
        // per registered listener.
        SettingsRuntime.listeners.remove(this);
        try {
            if (DebugFlags.isTestMode()) {
                Logger.i("SettingsCenter", "report TestMode");
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("test_mode_flavor", "examplePlatProj");
                jSONObject.put("test_mode_cid", "YOUR_TEST_MODE_CID");
                AdUtils.onEvent("test_mode_report", jSONObject, null, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugFlags.onSettingsReady(AwemeApplication.getInstance().getCurrentActivity());

        // The pre-read block runs only when neither SettingsCenter patch hook reports isSupported
        // and AwemeApplication.isVertical() is false.
        if (!PatchProxy.proxy(new Object[0], null, SettingsCenter.changeQuickRedirect, true, 20992).isSupported && !PatchProxy.proxy(new Object[0], null, SettingsCenter.changeQuickRedirect, true, 20991).isSupported && !AwemeApplication.isVertical()) {
            long currentTimeMillis = System.currentTimeMillis();
            // Holds the name of the method being invoked, so the crash report can say which call
            // failed.
            String method = "";
            try {
                ABAwemeSettingsIncSDK aBSettings = (ABAwemeSettingsIncSDK) AwemeSettingsProvider.INSTANCE.getAbSettings();
                Method[] methods = ABAwemeSettings.class.getMethods();
                for (int i = 0; i < methods.length; i++) {
                    method = methods[i].getName();
                    Logger.i("SettingsCenter", "ab method name: " + method);
                    // updateSettings is skipped; each other method is invoked with no arguments
                    // and its return value is discarded.
                    if (!"updateSettings".equals(method)) {
                        methods[i].invoke(aBSettings);
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            } catch (Exception th) {
                CrashReporter.reportException(th.getCause(), "reflect invoke AB Setting error, method name: " + method);
            }
            // The elapsed time covers the whole loop, including a run cut short by an exception.
            Logger.i("SettingsCenter", "setting pre_obtain time_cost: " + (System.currentTimeMillis() - currentTimeMillis));
        }

    }
}
