/*
 * Supplies MonitorParams with an extra "minor_status" entry that reads "1" when teen mode is on
 * and "0" otherwise.
 */
package app.startup.tasks;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.teen.mode.TeenModePrefs;
import d.s.a.tasks.MonitorParams;

import java.util.HashMap;

public class MinorStatusProvider implements MonitorParams.ParamsProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MinorStatusProvider(MonitorInitTask monitorInitTask) {
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17463);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        if (TeenModePrefs.INSTANCE.isTeenModeOn()) {
            hashMap.put("minor_status", "1");
        } else {
            hashMap.put("minor_status", "0");
        }
        return hashMap;
    }
}
