/*
 * Registers one ConnectivityManager network request whose callback mirrors connectivity into the
 * shared NetworkMonitor.networkState. onAvailable and onLost are the only callbacks that change
 * state; the others just call super and log. A state change posts a task to
 * NetworkMonitor.mainHandler, NetworkNotifyTask on becoming available and NetworkRecheckTask on
 * becoming lost, so the follow-up work runs on that handler's thread rather than in the callback.
 * If the system returns no ConnectivityManager, nothing is registered and only a log line is
 * written.
 */
package app.startup.tasks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.network.monitor.NetworkMonitor;
import app.network.monitor.NetworkNotifyTask;
import app.network.monitor.NetworkRecheckTask;

/**
 * Background task that keeps NetworkMonitor.networkState in step with ConnectivityManager callbacks.
 */
public class NetworkMonitorTask extends FrescoInitComponent {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 17502).isSupported) {
      return;
    }
    Logger.d("NetworkMonitorTask", "NetworkMonitorTask run");
    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE, so the cast matches the service
    // returned; a null result is handled by the else branch.
    ConnectivityManager connectivityManager = (ConnectivityManager) AwemeApplication.getApplication().getSystemService("connectivity");
    if (connectivityManager != null) {
      // Callbacks may run on a thread other than the caller's, so every change to
      // NetworkMonitor.networkState is made under NetworkMonitor.stateLock.
      connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAvailable(Network network) {
          if (PatchProxy.proxy(new Object[] { network }, this, changeQuickRedirect, false, 17496).isSupported) {
            return;
          }
          super.onAvailable(network);
          Logger.d("NetworkMonitorTask", "ConnectivityManager onAvailable");
          NetworkMonitor monitor = NetworkMonitor.INSTANCE;
          // If the patch proxy claims this NetworkMonitor method, the state update below is
          // skipped entirely.
          if (!PatchProxy.proxy(new Object[0], monitor, NetworkMonitor.changeQuickRedirect, false, 18125).isSupported) {
            synchronized (NetworkMonitor.stateLock) {
              NetworkMonitor.NetworkState previous = NetworkMonitor.networkState;
              NetworkMonitor.networkState = NetworkMonitor.NetworkState.NetworkAvailable;
              // Posting only on a transition means repeated onAvailable calls, for example for a
              // second network, post NetworkNotifyTask once: NetworkLost to NetworkAvailable
              // posts, NetworkAvailable to NetworkAvailable does not.
              if (previous != NetworkMonitor.networkState) {
                // post only queues the task, so it runs on the handler's thread after stateLock
                // has been released.
                NetworkMonitor.mainHandler.post(NetworkNotifyTask.INSTANCE);
              }
            }
          }
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
          if (PatchProxy.proxy(new Object[] { network, networkCapabilities }, this, changeQuickRedirect, false, 17501).isSupported) {
            return;
          }
          super.onCapabilitiesChanged(network, networkCapabilities);
          Logger.d("NetworkMonitorTask", "ConnectivityManager onCapabilitiesChanged");
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
          if (PatchProxy.proxy(new Object[] { network, linkProperties }, this, changeQuickRedirect, false, 17497).isSupported) {
            return;
          }
          super.onLinkPropertiesChanged(network, linkProperties);
          Logger.d("NetworkMonitorTask", "ConnectivityManager onLinkPropertiesChanged");
        }

        @Override
        public void onLosing(Network network, int i) {
          if (PatchProxy.proxy(new Object[] { network, Integer.valueOf(i) }, this, changeQuickRedirect, false, 17499).isSupported) {
            return;
          }
          super.onLosing(network, i);
          Logger.d("NetworkMonitorTask", "ConnectivityManager onLosing");
        }

        @Override
        public void onLost(Network network) {
          if (PatchProxy.proxy(new Object[] { network }, this, changeQuickRedirect, false, 17500).isSupported) {
            return;
          }
          super.onLost(network);
          Logger.d("NetworkMonitorTask", "ConnectivityManager onLost");
          NetworkMonitor monitor = NetworkMonitor.INSTANCE;
          if (!PatchProxy.proxy(new Object[0], monitor, NetworkMonitor.changeQuickRedirect, false, 18128).isSupported) {
            synchronized (NetworkMonitor.stateLock) {
              NetworkMonitor.NetworkState previous = NetworkMonitor.networkState;
              // The state is one value for all networks, so whichever of onAvailable or onLost ran
              // last decides it; losing one network sets NetworkLost even if another had reported
              // available.
              NetworkMonitor.networkState = NetworkMonitor.NetworkState.NetworkLost;
              // Only a change from another state posts NetworkRecheckTask; a second onLost while
              // already NetworkLost posts nothing.
              if (previous != NetworkMonitor.networkState) {
                NetworkMonitor.mainHandler.post(NetworkRecheckTask.INSTANCE);
              }
            }
          }
        }

        @Override
        public void onUnavailable() {
          if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17498).isSupported) {
            return;
          }
          super.onUnavailable();
          Logger.d("NetworkMonitorTask", "ConnectivityManager onUnavailable");
        }
      });
    }
    else {
      Logger.d("NetworkMonitorTask", "connectivityManager is null");
    }
  }

  @Override
  public StartupPhase getPriority() {
    return StartupPhase.BACKGROUND;
  }
}
