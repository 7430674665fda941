package app.network.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    @Test
    public void theStartsNetworkCallbackTellsTheListenersEachChangeOfTheConnectionOnce() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Set<ConnectivityManager.NetworkCallback> callbacks = shadowOf(manager).getNetworkCallbacks();
        for (int i = 0; i < 500 && callbacks.isEmpty(); i++) {
            Thread.sleep(10);
            callbacks = shadowOf(manager).getNetworkCallbacks();
        }
        assertEquals(1, callbacks.size());
        ConnectivityManager.NetworkCallback callback = callbacks.iterator().next();
        List<NetworkMonitor.NetworkState> states = new ArrayList<>();
        NetworkMonitor.INSTANCE.registerListener(states::add);
        Network network = ShadowNetwork.newInstance(1);

        callback.onLost(network);
        callback.onLost(network);
        shadowOf(Looper.getMainLooper()).idle();
        callback.onAvailable(network);
        callback.onAvailable(network);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(NetworkMonitor.NetworkState.NetworkLost, NetworkMonitor.NetworkState.NetworkAvailable), states);
        assertTrue(NetworkMonitor.networkState == NetworkMonitor.NetworkState.NetworkAvailable);
    }
}
