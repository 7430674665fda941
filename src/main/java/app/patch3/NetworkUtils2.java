/*
 * Static connectivity checks built on the application's ConnectivityManager. isNetworkAvailable
 * inspects the capabilities of the active network, while the mobile and Wi-Fi checks delegate to
 * isNetworkTypeConnected with a legacy network type. Each method lets a Robust patch answer first
 * and turns any exception into false, so callers always get a plain boolean.
 */
package app.patch3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

public class NetworkUtils2 {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Get network connection status
	 *
	 */
	public static boolean isNetworkAvailable() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17350);
		if (proxy.isSupported) {
			return ((Boolean) proxy.result).booleanValue();
		}
		try {
			ConnectivityManager cm = (ConnectivityManager) AwemeApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				Network mNetwork = cm.getActiveNetwork();//Get the currently active network object
				NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(mNetwork);
				// Missing capabilities, or a missing ConnectivityManager, fall through to the
				// final false.
				if (networkCapabilities != null) {
					// Both capabilities must hold, so a network that can reach the internet but is
					// not yet validated still reports false.
					return (networkCapabilities.hasCapability(16)//The network has been validated
							&& networkCapabilities.hasCapability(12));//The network can reach the internet
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.d("NetworkLancet", "error occurs");
		}
		return false;
	}

	/**
	 * check network connect
	 */
	public static boolean isNetworkTypeConnected(int type) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, null, changeQuickRedirect, true, 17353);
		if (proxy.isSupported) {
			return ((Boolean) proxy.result).booleanValue();
		}
		try {
			ConnectivityManager cm = (ConnectivityManager) AwemeApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
			// If getNetworkInfo returns null, calling isConnected throws a NullPointerException,
			// and the catch turns it into false. A null ConnectivityManager ends the same way.
			return cm.getNetworkInfo(type).isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			Logger.d("NetworkLancet", "isConnected: error");
		}
		return false;
	}

	/**
	 * check mobile network is connected
	 *
	 */
	public static boolean isMobileConnected() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17352);
		if (proxy.isSupported) {
			return ((Boolean) proxy.result).booleanValue();
		}
		// A patch answering here returns before the patch check inside isNetworkTypeConnected
		// runs.
		return isNetworkTypeConnected(ConnectivityManager.TYPE_MOBILE);
	}

	/**
	 * check WIFI Is connected
	 *
	 */
	public static boolean isWifiConnected() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17348);
		if (proxy.isSupported) {
			return ((Boolean) proxy.result).booleanValue();
		}
		return isNetworkTypeConnected(ConnectivityManager.TYPE_WIFI);
	}
}
