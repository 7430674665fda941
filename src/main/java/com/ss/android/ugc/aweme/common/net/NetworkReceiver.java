/*
 * Broadcast receiver that turns connectivity-change broadcasts into a NetworkChangeEvent handed to
 * c.b().g, with code 0 when there is no network, 2 on Wi-Fi and 1 on mobile data. It reads the
 * current network type on every broadcast before it checks the action.
 */
package com.ss.android.ugc.aweme.common.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;

import app.net.util.NetworkTypeCache;

import app.main.base.common.core.widget.event.NetworkChangeEvent;

import m.b.a.c;

public class NetworkReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 14566).isSupported) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(context);
            if (NetworkTypeCache.networkType != null) {
                NetworkTypeCache.networkType = networkType;
            }
            String action = intent.getAction();
            // Other actions stop here. The checks run in order, so a Wi-Fi connection reports 2
            // even if mobile is also up, and a connection that is neither Wi-Fi nor mobile sends
            // no event.
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Logger.d("NetworkReceiver", "network change called 0");
                    c.b().g(new NetworkChangeEvent(0));
                } else if (NetworkUtils.isWifi(context)) {
                    Logger.d("NetworkReceiver", "network change called 2");
                    c.b().g(new NetworkChangeEvent(2));
                } else if (NetworkUtils.isMobile(context)) {
                    Logger.d("NetworkReceiver", "network change called 1");
                    c.b().g(new NetworkChangeEvent(1));
                }
            }
        }
    }
}
