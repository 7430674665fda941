/*
 * At idle time, a logged-in user is checked in and the user's profile is then queried again; when
 * no one is logged in, nothing happens.
 */
package app.startup.tasks;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;

/**
 * 已登录时签到并刷新用户信息.
 */
public class UserCheckInTask extends FrescoInitComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public StartupPhase getPriority() {
        return StartupPhase.IDLE;
    }

    @Override
    public void run(Context context) {
        // The login check comes after the patch hook, so a patch replaces the whole method,
        // including that check.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17471).isSupported || !UserManager.inst().isLogin()) {
            return;
        }
        UserManager.inst().checkIn();
        UserManager.inst().queryUser();
    }
}
