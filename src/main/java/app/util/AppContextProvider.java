/*
 * Contract for reaching application-wide state: the context, channel, debug and test flags, login
 * status, and the config, network, tracking and session objects.
 */
package app.util;

import android.content.Context;

import app.config.Config;
import app.host.Session;
import app.host.report.Tracker;
import app.network.NetworkInfo;

public interface AppContextProvider {
    Context getApplicationContext();

    String getChannel();

    boolean isDebug();

    boolean isTestMode();

    boolean isLoggedIn();

    Config getConfig();

    NetworkInfo getNetworkInfo();

    Tracker getTracker();

    Session session();
}
