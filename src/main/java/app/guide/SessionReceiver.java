package app.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.aweme.profile.api.UserManager;

/**
 * Hears that the login session expired or became invalid, and logs out a user still signed in (a
 * user's own logout ends the session after signing them out).
 */
public class SessionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (("session_expire".equals(action) || "login_invalid".equals(action)) && UserManager.inst().isLogin()) {
            UserManager.inst().forcedLogout();
        }
    }
}
