/*
 * Starts location services at idle time, in the main process only. run configures and initializes
 * BDLocation through BDLocationHelper's patchable init step, then asks the helper for one location
 * fix. The context is cast to Application, so run must be given the application context.
 */
package app.startup.tasks;

import android.app.Application;
import android.content.Context;

import com.bytedance.bdlocation.client.BDLocationConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.location.BDLocationHelper;
import app.location.PrivacyConfirmedHostInfo;

/**
 * 初始化 BDLocation 并请求定位 (仅主进程).
 */
public class LocationInitTask extends FrescoInitComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public StartupPhase getPriority() {
        return StartupPhase.IDLE;
    }

    @Override
    public boolean runInMainProcessOnly() {
        return true;
    }

    @Override
    public void run(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17470).isSupported) {
            return;
        }
        BDLocationHelper bDLocationHelper = BDLocationHelper.INSTANCE;
        Application app = (Application) context;
        // A patch can replace this configuration block, but the single-location request below runs
        // either way.
        if (!PatchProxy.proxy(new Object[]{app}, bDLocationHelper, BDLocationHelper.changeQuickRedirect, false, 22505).isSupported) {
            BDLocationConfig.setBaseUrl("https://api.example");
            BDLocationConfig.setChineseChannel(true);
            BDLocationConfig.setHostInfo(PrivacyConfirmedHostInfo.INSTANCE);
            BDLocationConfig.init(app);
        }
        BDLocationHelper.INSTANCE.requestSingleLocation();
    }
}
