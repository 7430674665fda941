package device.info2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Device signals of the SDK: sticky broadcasts and the vendor device id.
 */
public final class SignalMonitor {
    private static volatile SignalMonitor instance;

    public final Context context;
    public volatile String deviceId;

    private SignalMonitor(Context context) {
        this.context = context;
    }

    public static SignalMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (SignalMonitor.class) {
                if (instance == null) {
                    instance = new SignalMonitor(context);
                }
            }
        }
        return instance;
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            return context.registerReceiver(receiver, filter);
        } catch (Throwable t) {
            return null;
        }
    }

    // Asks the vendor's id service once; a later call answers what it gave
    public String getDeviceId() {
        if (deviceId == null) {
            new DeviceIdFetcher(id -> {
                if (id != null) {
                    deviceId = id;
                }
            }).fetchDeviceId(context);
        }
        return deviceId;
    }
}
