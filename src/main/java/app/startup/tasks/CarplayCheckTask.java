package app.startup.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.api.CarplayCheckStatusApi;

import app.channel.ChannelRegistry;
import app.flavor.Flavor;
import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.util2.VolumeUtils;
import d.s.a.tasks.MonitorParams;

/**
 * Used only for the two channels named in getConfig.
 */
public class CarplayCheckTask extends FrescoInitComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Flavor getConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17527);
        if (result.isSupported) {
            return (Flavor) result.result;
        }
        // Limits the task to the hozon channel combined with the great wall channel.
        return ChannelRegistry.hozonChannel.combineWith(ChannelRegistry.greatWallChannel);
    }

    @Override
    public void run(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17526).isSupported) {
            // Defers the work until the device id exists; uploadIotId then receives the two id
            // strings.
            AwemeApplication.getInstance().registerDidAvailableListener(this::uploadIotId);
        }
    }

    @Override
    public StartupPhase getStage() {
        // Runs after boot finishes rather than in the main phase.
        return StartupPhase.BOOT_FINISH;
    }

    /**
     * Records "aweme_iot_id" in MonitorParams and then calls the car status check; both string
     * arguments are ignored. A VIN is obtained only through the patch result; otherwise vinCode is
     * "", so with no patch the device id is stored, e.g. vinCode "" gives aweme_iot_id equal to
     * getDeviceId().
     */
    public final void uploadIotId(String str, String str2) {
        if (!PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 17528).isSupported) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, VolumeUtils.changeQuickRedirect, true, 11858);
            String vinCode;
            if (result.isSupported) {
                vinCode = (String) result.result;
            } else {
                Logger.i("VIN_Code", "VIN result: ");
                vinCode = "";
            }
            // Falls back to the device id when no VIN is found
            MonitorParams.put("aweme_iot_id", TextUtils.isEmpty(vinCode) ? AwemeApplication.getInstance().getDeviceId() : vinCode);
            // Any exception from the status check is printed and swallowed, so the listener
            // callback never throws.
            try {
                CarplayCheckStatusApi.iotCheckStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
