package oaid;

import java.util.concurrent.CopyOnWriteArrayList;

import d.s.a.tasks.ActivityUtils;

/**
 * Tells the registered listeners when the device ids are read from storage or newly registered.
 */
public class DeviceRegistrar {
    public interface DeviceRegistrationListener {
        void onRemoteConfigUpdate(boolean success, boolean noPreviousDid);

        void onDidLoadLocally(boolean loaded);

        void onDeviceRegistrationInfoChanged(String did, String iid);
    }

    private static final CopyOnWriteArrayList<DeviceRegistrationListener> listeners = new CopyOnWriteArrayList<>();

    public static void register(DeviceRegistrationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static String getDeviceId() {
        return ActivityUtils.getDid();
    }

    public static void notifyDidLoadLocally(boolean loaded) {
        for (DeviceRegistrationListener listener : listeners) {
            listener.onDidLoadLocally(loaded);
        }
    }

    public static void notifyRegistered(String did, String iid) {
        for (DeviceRegistrationListener listener : listeners) {
            listener.onDeviceRegistrationInfoChanged(did, iid);
            listener.onRemoteConfigUpdate(true, true);
        }
    }
}
