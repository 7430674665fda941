/*
 * Default bodies for an RTT level listener; both methods ignore the listener and return -1.
 */
package app.network3;

import com.ss.ttvideoengine.info.networkRTTLevelListener;

public final class NetworkRttListenerDefaults {
    public static int getNetworkRTTMs(networkRTTLevelListener listener) {
        return -1;
    }

    public static int onNetworkLog(networkRTTLevelListener listener) {
        return -1;
    }
}
