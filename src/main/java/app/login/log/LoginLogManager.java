/*
 * Keeps a process-wide list of login attempt records and persists it in preferences under
 * "login_log". The constructor runs once through getInstance and keeps the stored list only while
 * it is under three days old. addLog appends in memory only, so saveLoginLog must be called for
 * new entries to outlast the process. The stored timestamp marks when a list began, not when it
 * was last saved.
 */
package app.login.log;

import android.webkit.CookieManager;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.login.loginlog.LoginLog;

import garrenex.session.listener.GarrenexSessionManager;
import app.prefs.PrefsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LoginLogManager {
    public static LoginLogManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<LoginLog> logs;

    public LoginLogManager() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17640).isSupported) {
            LoginLogCache loginLogCache = (LoginLogCache) PrefsManager.getInstance().getAsObject(AwemeApplication.getApplication(), "login_log", LoginLogCache.class);
            // Cached logs are reused only while they are younger than three days.
            if (loginLogCache == null || loginLogCache.logs == null || System.currentTimeMillis() - loginLogCache.timestamp >= 259200000) {
                this.logs = new ArrayList<>();
                // The saved LoginLogCache holds null logs and timestamp 0, so saveLoginLog later
                // stamps the current time as the new start.
                PrefsManager.getInstance().saveValue(AwemeApplication.getApplication(), "login_log", new LoginLogCache());
            } else {
                this.logs = loginLogCache.logs;
            }
            // The count comes from the loaded cache, so a stale list that was just discarded still
            // reports its old size.
            if (loginLogCache != null) {
                String str = "LoginLog";
                StringBuilder sb = new StringBuilder();
                sb.append("LoginLog: ");
                // Only the entry count is logged; the entries carry session cookies.
                sb.append(loginLogCache.logs != null ? loginLogCache.logs.size() : 0);
                Logger.i(str, sb.toString());
            }
        }
    }

    public static LoginLogManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17638);
        if (proxy.isSupported) {
            return (LoginLogManager) proxy.result;
        }
        if (instance == null) {
            // Checked again under the class lock, so two threads racing past the first check build
            // only one manager.
            synchronized (LoginLogManager.class) {
                if (instance == null) {
                    instance = new LoginLogManager();
                }
            }
        }
        return instance;
    }

    public static String formatTime(long time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 17642);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A new formatter is made on each call; it uses the default time zone and gives 24-hour
        // time to the second.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /**
     * Keeps the collected logs for later starts; the time the kept list began stays, so the list
     * is dropped three days after it began.
     */
    public void saveLoginLog() {
        LoginLogCache old = (LoginLogCache) PrefsManager.getInstance().getAsObject(AwemeApplication.getApplication(), "login_log", LoginLogCache.class);
        LoginLogCache cache = new LoginLogCache();
        cache.logs = this.logs;
        // Reusing a positive old timestamp keeps the three-day window anchored at the list's
        // start; when there is none, now becomes the start.
        cache.timestamp = old != null && old.timestamp > 0 ? old.timestamp : System.currentTimeMillis();
        PrefsManager.getInstance().saveValue(AwemeApplication.getApplication(), "login_log", cache);
    }

    public void addLog(String errorDesc, String errorUrl, boolean isSuccess, String platform) {
        if (!PatchProxy.proxy(new Object[]{errorDesc, errorUrl, new Byte(isSuccess ? (byte) 1 : (byte) 0), platform}, this, changeQuickRedirect, false, 17643).isSupported) {
            LoginLog loginLog = new LoginLog();
            loginLog.errorDesc = errorDesc;
            loginLog.errorUrl = errorUrl;
            loginLog.isSuccess = isSuccess;
            // Login state is read when the entry is made, not when it is saved.
            loginLog.isLogin = GarrenexSessionManager.getInstance().isLoggedIn();
            loginLog.platform = platform;
            // Captures the cookies the web cookie store holds for errorUrl at the moment of the
            // attempt.
            loginLog.cookie = CookieManager.getInstance().getCookie(errorUrl);
            loginLog.time = formatTime(System.currentTimeMillis());
            if (this.logs != null) {
                this.logs.add(loginLog);
            }
        }
    }
}
