/*
 * Lazily created process-wide singleton reached through getInstance.
 */
package app.analytics.event2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AlogManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile AlogManager instance;
    public boolean initialized = false;

    public static AlogManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14188);
        if (result.isSupported) {
            return (AlogManager) result.result;
        }
        // Double-checked locking: the volatile field and the second null check inside the lock
        // make two racing threads create only one instance.
        if (instance == null) {
            synchronized (AlogManager.class) {
                if (instance == null) {
                    instance = new AlogManager();
                }
            }
        }
        return instance;
    }
}
