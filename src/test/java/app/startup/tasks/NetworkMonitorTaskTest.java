package app.startup.tasks;

import static org.junit.Assert.assertEquals;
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
import java.util.List;

import app.network.monitor.NetworkMonitor;

/**
 * The start's network watch: the connectivity callbacks it asks for move the app's network state,
 * and the listeners hear each change once (a second loss, or a second network coming up, tells
 * nothing new).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTaskTest {
    @Test
    public void connectivityChangesReachTheNetworkListenersOncePerChange() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int i = 0; i < 250 && shadowOf(manager).getNetworkCallbacks().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, shadowOf(manager).getNetworkCallbacks().size());
        ConnectivityManager.NetworkCallback callback = shadowOf(manager).getNetworkCallbacks().iterator().next();
        List<NetworkMonitor.NetworkState> heard = new ArrayList<>();
        NetworkMonitor.INSTANCE.registerListener(heard::add);
        Network wifi = ShadowNetwork.newInstance(1);
        Network cell = ShadowNetwork.newInstance(2);

        callback.onLost(wifi);
        callback.onLost(cell);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(NetworkMonitor.NetworkState.NetworkLost), heard);

        callback.onAvailable(wifi);
        callback.onAvailable(cell);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(NetworkMonitor.NetworkState.NetworkLost, NetworkMonitor.NetworkState.NetworkAvailable), heard);
    }
}
