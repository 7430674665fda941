/*
 * Registers a NetworkReceiver for connectivity-change broadcasts on construction and then records
 * the current network type. networkType starts as MOBILE and is replaced by the lookup at the end
 * of the constructor. The receiver is built with a reference to this monitor.
 */
package app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.ss.android.common.util.NetworkUtils;

public class ConnectivityMonitor {
    public final Context context;
    public boolean registered;

    public BroadcastReceiver receiver;
    public NetworkUtils.NetworkType networkType = NetworkUtils.NetworkType.MOBILE;

    public ConnectivityMonitor(Context context) {
        this.registered = false;
        this.context = context;
        if (!registered) {
            IntentFilter connectivityChangeFilter = new IntentFilter();
            connectivityChangeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = new NetworkReceiver(this);
            registered = true;
            try {
                // If the platform registration throws and
                // ReceiverRegisterCrashOptimizer.fixedOpen() returns true, registration is retried
                // through that class; otherwise, or if the retry also fails, the error is
                // swallowed, and registered, set beforehand, stays true.
                try {
                    context.registerReceiver(receiver, connectivityChangeFilter);
                } catch (Exception e) {
                    if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                        throw e;
                    }
                    ReceiverRegisterCrashOptimizer.registerReceiver(receiver, connectivityChangeFilter);
                }
            } catch (Throwable thr) {
            }
        }
        // Runs even when registration failed, so networkType always holds the type seen at
        // construction time.
        networkType = NetworkUtils.getNetworkType(context);
    }
}
