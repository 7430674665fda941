package app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ss.android.common.util.NetworkUtils;

/** Keeps its monitor's network type current on each connectivity broadcast. */
public class NetworkReceiver extends BroadcastReceiver {
    public final ConnectivityMonitor monitor;

    public NetworkReceiver(ConnectivityMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        monitor.networkType = NetworkUtils.getNetworkType(context);
    }
}
