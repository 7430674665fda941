/*
 * Logs the current user out through the given user service, then sends an "aweme_user_logout"
 * monitoring log with the error URL and a fixed description. Any exception is printed and
 * swallowed, so run never throws.
 */
package app.launch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.framework.services.IUserService;

import app.image.fresco.loader.TerminalMonitor;

import org.json.JSONObject;

public final class LogoutTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String errorUrl;
    public final IUserService userService;

    public LogoutTask(IUserService userService, String errorUrl) {
        this.userService = userService;
        this.errorUrl = errorUrl;
    }

    @Override
    public void run() {
        // When a hot patch takes over this method, the patch result stands and nothing below runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22224).isSupported) {
            return;
        }

        try {
            // If logout throws, the monitoring log below is skipped.
            this.userService.logout();
            JSONObject json = new JSONObject();
            json.put("errorDesc", "api return errorcode==8");
            json.put("errorUrl", this.errorUrl);
            TerminalMonitor.monitorCommonLog("aweme_user_logout", "", json);
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

}
