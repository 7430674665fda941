/*
 * Builds the default list of three car-play tabs. Each tab has a key, a label read from the app's
 * string resources and a boolean flag. A hot patch reached through PatchProxy may return its own
 * list instead.
 */
package com.ss.android.ugc.aweme.setting.type;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import java.util.ArrayList;

@Keep
public class DefaultCarplayTabInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<CarplayTabInfo> create() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21206);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<CarplayTabInfo> arrayList = new ArrayList<>();
        CarplayTabInfo carplayTabInfo = new CarplayTabInfo("follow", AwemeApplication.getApplication().getString(R.string.follow), false);
        CarplayTabInfo carplayTabInfo2 = new CarplayTabInfo("recommend", AwemeApplication.getApplication().getString(R.string.recommend), true);
        // The resulting order is nearby, follow, recommend, and only recommend gets true as its
        // flag. Each call builds a new list and needs the application instance to be set.
        arrayList.add(new CarplayTabInfo("nearby", AwemeApplication.getApplication().getString(R.string.nearby), false));
        arrayList.add(carplayTabInfo);
        arrayList.add(carplayTabInfo2);
        return arrayList;
    }
}
