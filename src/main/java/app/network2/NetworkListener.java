/*
 * Callback state holder: a connected flag, initially false, plus a lock object for synchronizing
 * access to it.
 */
package app.network2;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.common.util.NetworkUtils;

public class NetworkListener implements NetworkUtils.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean connected = false;
    public final Object lock = new Object();
}
