/*
 * Initializes the network stack and cookie manager, on the calling thread when settings ask for
 * main-thread init and asynchronously otherwise.
 */
package app.startup.tasks;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.net.cronet.NetInitializer;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.settings.SettingsCenter;

public class NetInitTask extends FrescoInitComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17524).isSupported) {
            if (SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class).isMainThreadNetInit()) {
                Logger.i("TTNetInitTask", "init in main thread");
                NetInitializer.initTTNetAndCookieManagerSync(context);
                // Returning here keeps the asynchronous init from also running after the
                // synchronous one.
                return;
            }
            NetInitializer.initTTNetAndCookieManagerAsync(context);
        }
    }

    @Override
    public StartupPhase getStage() {
        return StartupPhase.MAIN;
    }
}
