/*
 * Keeps the signed-in user's session for the process: login flag, profile fields, session key and
 * third-party platform connections, all persisted to preferences by saveSessionState. Background
 * work reports back by posting numbered messages to a WeakHandler on the main looper. That work
 * includes the user info load and the logout through the account SDK and LogoutCallback. handleMsg
 * turns those messages into state changes and calls to the AccountRefreshListener and
 * LoginResultListener lists. init must run before getInstance, which throws otherwise. sessionSeq
 * and currentSession give each refresh or expiry a new number.
 */
package garrenex.session.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import account.task.AccountApiTask;
import core.app.main.global.AppContextProvider;
import garrenex.session.connect.PlatformConnect;
import d.s.a.tasks.ActivityUtils;
import core.lib.auth.sdk.impl.AccountApiImpl;
import core.lib.framework.common.collection.ListenerList;
import platform.prefs.SharedPrefsCompat;
import core.lib.framework.common.thread.BackgroundExecutor;
import app.task.PriorityTask;
import app.task.queue.ApiDispatcher;
import app.task.queue.ApiWorker;
import app.task.queue.TaskScheduler;
import core.text.format.util.ErrorLogger;

import ext.broadcast.local.LocalBroadcaster;
import common.util.AdUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class GarrenexSessionManager implements WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps each action name in platformNames to its index in that array, filled by the static
     * block at the end of the class.
     */
    public static final ConcurrentHashMap<String, Integer> platformIndexMap = new ConcurrentHashMap<>();

    /**
     * Joins path onto the API host through ErrorLogger.joinUrl. It builds the endpoint URLs held
     * in the static fields below when the class loads.
     */
    public static String buildUrl(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 8230);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ErrorLogger.joinUrl("https://api.example", path);
    }
    /**
     * Process-wide singleton, created only by the first init call.
     */
    public static GarrenexSessionManager instance = null;
    /**
     * Index table for platformIndexMap. The static block gives no key to index 0 or to entries
     * AdUtils.isBlank rejects, and the other names keep their positions.
     */
    public static final String[] platformNames = new String[]{null, "digg", "bury", "download", "repin", "unrepin", "play", "share", "comment", "dislike", "undislike", "share_weixin", "share_wx_moments", "share_system", null, "share_qq", null, "share_qzone", "like", "unlike"};
    public static final String userInfoUrl = buildUrl("/2/user/info/");
    public static final String userUpdateUrl = buildUrl("/2/user/update/v2/");
    /**
     * Assigned in the static block, which repeats buildUrl's proxy-then-join steps inline.
     */
    public static final String modifyGenderUrl;
    public String avatarUrl;
    /**
     * Platforms whose bound flag expireSession clears and whose flags saveSessionState writes.
     */
    public final PlatformConnect[] allPlatforms;
    public final Context appContext;
    public ListenerList<AccountRefreshListener> accountListeners = new ListenerList<>();
    public final PlatformConnect[] defaultPlatforms;
    public final WeakHandler handler;
    /**
     * Platforms that handleLoginResult rebinds from the connections in each user info reply.
     */
    public final PlatformConnect[] loginPlatforms;
    /**
     * Read by isLoggedIn. Set by handleLoginResult for a valid user, and cleared by expireSession
     * or by a reply without a valid user.
     */
    public AtomicBoolean loggedIn;
    public long lastShowWeiboExpiredTime;
    public ListenerList<LoginResultListener> loginListeners;
    public int loginStatus;
    public long pgcMediaId;
    public String pgcAvatarUrl;
    public String pgcName;
    public String screenName;
    public int userGender;
    public long userId;
    public String userName;
    public int userScore;
    public String userDescription;
    public boolean userVerified;
    /**
     * Incremented by refreshUserInfo and expireSession. currentSession takes the new value and is
     * set to -1 in handleMsg when a 1001 or 1002 reply arrives.
     */
    public int sessionSeq;
    public int currentSession;
    /**
     * Value of the sessionid cookie captured on the last successful user info load. It is copied
     * into ActivityUtils.sessionKey whenever it changes.
     */
    public String sessionKey;

    /**
     * Synchronized so that concurrent first calls still create a single instance. Later calls are
     * ignored, and only the application context of the first context passed is kept.
     */
    public static synchronized void init(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8232).isSupported) {
            if (instance == null) {
                instance = new GarrenexSessionManager(context);
            }
        }
    }

    /**
     * Not synchronized; it just reads instance. Throws IllegalStateException until init has run.
     */
    public static GarrenexSessionManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8229);
        if (result.isSupported) {
            return (GarrenexSessionManager) result.result;
        } else if (instance != null) {
            return instance;
        } else {
            throw new IllegalStateException("GarrenexData not inited");
        }
    }

    /**
     * Starts logged out with an empty profile. The handler is bound to the main looper, so every
     * message sent to it is handled on the main thread.
     */
    public GarrenexSessionManager(Context context) {
        this.loginStatus = 1;
        this.loggedIn = new AtomicBoolean(false);
        this.userName = "";
        this.screenName = "";
        this.userDescription = "";
        this.userGender = 0;
        this.userScore = 0;
        this.userId = 0;
        this.sessionKey = "";
        this.sessionSeq = 0;
        this.currentSession = 0;
        this.pgcMediaId = 0;
        this.pgcAvatarUrl = "";
        this.pgcName = "";
        this.lastShowWeiboExpiredTime = 0;
        this.loginListeners = new ListenerList<>();
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
        this.appContext = context.getApplicationContext();
        // loginPlatforms gets two connections. defaultPlatforms and allPlatforms share one array
        // holding only the second, so a change made through either field shows in both.
        PlatformConnect[] platformConnectArr = new PlatformConnect[2];
        PlatformConnect platformConnect = PlatformConnect.WEIXIN;
        platformConnectArr[0] = platformConnect;
        PlatformConnect platformConnect2 = PlatformConnect.DOUYIN;
        platformConnectArr[1] = platformConnect2;
        this.loginPlatforms = platformConnectArr;
        PlatformConnect[] platformConnectArr2 = {platformConnect2};
        this.defaultPlatforms = platformConnectArr2;
        this.allPlatforms = platformConnectArr2;
    }

    /**
     * A listener already in listenerMap is not added again, so adding it twice registers it once.
     */
    public void addAccountListener(AccountRefreshListener l) {
        if (!PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 8244).isSupported) {
            if (!this.accountListeners.listenerMap.containsKey(l)) {
                this.accountListeners.add(l);
            }
        }
    }

    /**
     * Tears down only a session that is logged in: profile fields reset, every platform in
     * allPlatforms unbound, a new session number taken, a session_expire local broadcast sent and
     * the cleared state saved. notifyRefresh posts message 1000 with arg1 0, whether or not a
     * session was torn down, and handleMsg reports that to account listeners as a success.
     */
    public void expireSession(boolean notifyRefresh) {
        if (!PatchProxy.proxy(new Object[]{new Byte(notifyRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8245).isSupported) {
            if (this.loggedIn.get()) {
                this.loggedIn.set(false);
                this.userGender = 0;
                this.userId = 0;
                ActivityUtils.setUserId(0);
                ActivityUtils.sessionKey = this.sessionKey;
                this.userName = "";
                this.screenName = "";
                this.userDescription = "";
                this.userScore = 0;
                this.userVerified = false;
                PlatformConnect[] platformConnectArr = this.allPlatforms;
                int length = platformConnectArr.length;
                for (int i = 0; i < length; i++) {
                    platformConnectArr[i].bound = false;
                }
                // For example, sessionSeq 4 makes both fields 5.
                this.currentSession = this.sessionSeq + 1;
                this.sessionSeq = this.currentSession;
                LocalBroadcaster.getInstance(this.appContext).sendBroadcast(new Intent("session_expire"));
                // Saved after the reset so that the stored is_login becomes false and the profile
                // keys hold the cleared values.
                saveSessionState(this.appContext);
            }
            if (notifyRefresh) {
                this.handler.sendEmptyMessage(1000);
            }
        }
    }

    /** Drops the signed-in user's data on this device (profile, cookies) ahead of the server logout. */
    public void clearAccountData(Context context) {
        UserManager.inst().logout();
    }

    /**
     * Loads the signed-in user's info into the session on the background pool, tagged with a new
     * session number; the answer comes back to handleMsg as 1001 (the user) or 1002 (an error).
     */
    public void refreshUserInfo(int sourceType) {
        // Pre-increment. With sessionSeq 4, the loader is tagged 5 and both fields hold 5.
        this.currentSession = ++this.sessionSeq;
        BackgroundExecutor.submit(new UserInfoLoader(this.appContext, this.handler, this.currentSession, sourceType));
    }

    public boolean isLoggedIn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8247);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.loggedIn.get();
    }

    /**
     * Returns at once. The server logout runs as a HIGH-priority AccountApiTask whose run() calls
     * logoutInternal, and its outcome comes back through LogoutCallback as message 1017 or 1018.
     */
    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8241).isSupported) {
            return;
        }
        System.currentTimeMillis();
        PriorityTask task = new AccountApiTask("LogoutThread", PriorityTask.Priority.HIGH) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8224).isSupported) {
                    GarrenexSessionManager.this.logoutInternal();
                }
            }
        };
        // Starts the shared task queue on first use, then enqueues the task
        if (!PatchProxy.proxy(new Object[0], task, PriorityTask.changeQuickRedirect, false, 4539).isSupported
                && task.finished.compareAndSet(false, true)) {
            // finished acts as a submit-once guard. compareAndSet lets only the first submission
            // of this task object through, and order takes the next number from the shared
            // counter.
            task.order = PriorityTask.counter.incrementAndGet();
            // started flips once per process, so only the first task ever submitted builds the
            // queue threads. stop() runs first, then a new ApiDispatcher and one ApiWorker per
            // workers slot start, all sharing scheduler.queue.
            if (PriorityTask.started.compareAndSet(false, true)) {
                TaskScheduler scheduler = PriorityTask.scheduler;
                synchronized (scheduler) {
                    if (!PatchProxy.proxy(new Object[0], scheduler, TaskScheduler.changeQuickRedirect, false, 4556).isSupported) {
                        scheduler.stop();
                        (scheduler.dispatcher = new ApiDispatcher(scheduler.backlog, scheduler.queue)).start();
                        for (int i = 0; i < scheduler.workers.length; i++) {
                            ApiWorker worker = new ApiWorker(scheduler.queue);
                            scheduler.workers[i] = worker;
                            worker.start();
                        }
                        // Set only here. The enqueue step below logs a warning when it is false
                        // but still queues the task.
                        scheduler.running = true;
                    }
                }
            }
            TaskScheduler scheduler = PriorityTask.scheduler;
            synchronized (scheduler) {
                if (!PatchProxy.proxy(new Object[]{task}, scheduler, TaskScheduler.changeQuickRedirect, false, 4555).isSupported) {
                    // IMMEDIATE tasks bypass the queue and go to the background pool. A HIGH task
                    // like this logout is queued.
                    if (task.priority == PriorityTask.Priority.IMMEDIATE) {
                        BackgroundExecutor.submit(task);
                    } else {
                        scheduler.queue.add(task);
                    }
                    if (!scheduler.running) {
                        Logger.w("ApiQueue", "ApiQueue not started " + task.name);
                    }
                }
            }
        }
    }

    /**
     * Called from the logout task's run(). It asks the account SDK to log out with the reason
     * "user_logout", passing null as the second argument and a LogoutCallback bound to this
     * manager.
     */
    private void logoutInternal() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8238).isSupported) {
            AccountApiImpl.getInstance(AppContextProvider.getContext().getApplicationContext()).logout("user_logout", null, new LogoutCallback(this));
        }
    }

    /**
     * Calls each non-null account listener. errorCode is 0 on success. Otherwise it is a string
     * resource id from handleLoginApi, handleLoginResult or the 1018 case, or the raw arg1 of
     * message 1000.
     */
    public void notifyAccountRefresh(boolean isLogin, int errorCode) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0), new Integer(errorCode)}, this, changeQuickRedirect, false, 8236).isSupported) {
            for (AccountRefreshListener l : this.accountListeners) {
                if (l != null) {
                    l.onAccountRefresh(isLogin, errorCode);
                }
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 8243).isSupported) {
            switch (msg.what) {
                case 1000:
                    if (msg.arg1 > 0) {
                        notifyAccountRefresh(false, msg.arg1);
                        return;
                    } else {
                        notifyAccountRefresh(true, 0);
                        return;
                    }
                case 1001:
                    // Clears the pending session number before the reply is handled. 1002 does the
                    // same.
                    this.currentSession = -1;
                    handleLoginResult(msg);
                    return;
                case 1002:
                    this.currentSession = -1;
                    handleLoginApi(msg);
                    return;
                case 1007:
                    if (msg.obj instanceof String) {
                        // A name in obj becomes both screenName and userName. Nothing is saved to
                        // preferences in this case.
                        this.screenName = (String) msg.obj;
                        this.userName = this.screenName;
                    }
                    notifyLoginResult(true, 0, null);
                    return;
                case 1008:
                    String reason = null;
                    if (msg.obj instanceof String) {
                        reason = (String) msg.obj;
                    }

                    notifyLoginResult(false, msg.arg1, reason);
                    return;
                case 1017:
                    // expireSession(true) also posts 1000 with arg1 0, so account listeners hear a
                    // success after a completed logout.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8227).isSupported) {
                        expireSession(true);
                        return;
                    }
                    return;
                case 1018:
                    int resId;
                    int error = msg.arg1;
                    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(error)}, this, changeQuickRedirect, false, 8228).isSupported) {
                        // Errors -15, -14 and -12 select a specific logout failure string. Any
                        // other value, such as -18, gets the unknown-failure string. The chosen
                        // resource id is what listeners receive as the error code.
                        switch (error) {
                            case -15:
                                resId = R.string.ss_logout_fail_network_error;
                                break;
                            case -14:
                                resId = R.string.ss_logout_fail_network_timeout;
                                break;
                            case -12:
                                resId = R.string.ss_logout_fail_no_connection;
                                break;
                            default:
                                resId = R.string.ss_logout_fail_unknown;
                                break;
                        }
                        notifyAccountRefresh(false, resId);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Calls each non-null login listener with the same three arguments.
     */
    public void notifyLoginResult(boolean success, int code, String message) {
        if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(code), message}, this, changeQuickRedirect, false, 8239).isSupported) {
            for (LoginResultListener l : this.loginListeners) {
                if (l != null) {
                    l.onLoginResult(success, code, message);
                }
            }
        }
    }

    /**
     * Applies a 1001 user info reply. A UserInfo with a positive userId marks the user logged in
     * and copies each field that differs, tracking in modified whether anything changed. A
     * UserInfo without one clears a logged-in profile. Preferences are rewritten only when
     * modified is true. Account listeners are always told: success with msg.arg1 for a valid user,
     * otherwise failure with the unknown-failure string.
     */
    public void handleLoginResult(Message msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 8235).isSupported) {
            boolean modified = false;
            boolean requireNotify = false;
            System.currentTimeMillis();
            int arg1 = R.string.ss_states_fail_unknown;
            if (msg.obj instanceof UserInfoLoader.UserInfo) {
                UserInfoLoader.UserInfo userInfo = (UserInfoLoader.UserInfo) msg.obj;
                if (userInfo.userId > 0) {
                    requireNotify = true;
                    // Captured before the flag changes so that the platform loop below can tell a
                    // fresh login from a repeat refresh.
                    boolean wasLoggedIn = this.loggedIn.get();
                    if (this.loggedIn.get()) {
                        modified = false;
                    } else {
                        this.loggedIn.set(true);
                        try {
                            // Flushes the WebView cookies on a fresh login. Any Throwable is
                            // swallowed so the login still completes.
                            CookieSyncManager.getInstance().sync();
                        } catch (Throwable th) {
                        }
                        modified = true;
                    }
                    if (this.userId != userInfo.userId) {
                        modified = true;
                        this.userId = userInfo.userId;
                        ActivityUtils.setUserId(this.userId);
                    }
                    if (!AdUtils.isEqual(this.userName, userInfo.name)) {
                        modified = true;
                        this.userName = userInfo.name;
                    }
                    if (!AdUtils.isEqual(this.screenName, userInfo.screenName)) {
                        modified = true;
                        this.screenName = userInfo.screenName;
                    }
                    if (this.userGender != userInfo.gender) {
                        modified = true;
                        this.userGender = userInfo.gender;
                    }
                    if (!AdUtils.isEqual(this.userDescription, userInfo.description)) {
                        modified = true;
                        this.userDescription = userInfo.description;
                    }
                    if (!AdUtils.isEqual(this.avatarUrl, userInfo.avatarUrl)) {
                        modified = true;
                        this.avatarUrl = userInfo.avatarUrl;
                    }
                    if (this.userVerified != userInfo.userVerified) {
                        modified = true;
                        this.userVerified = userInfo.userVerified;
                    }
                    // Read the session id from the WebView cookies
                    String sessionKey = "";
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, SessionConstants.changeQuickRedirect, true, 8223);
                    if (result.isSupported) {
                        sessionKey = (String) result.result;
                    } else {
                        CookieManager cookieManager = CookieManager.getInstance();
                        String cookie;
                        if (cookieManager == null) {
                            cookie = "";
                        } else {
                            cookie = cookieManager.getCookie("https://api.example");
                        }
                        if (!TextUtils.isEmpty(cookie)) {
                            // For example, the cookie "a=1; sessionid=abc" splits into "a=1" and "
                            // sessionid=abc". The trimmed name matches, and sessionKey becomes
                            // "abc". With no sessionid pair, sessionKey stays empty.
                            String[] pairs = cookie.split(";");
                            for (String pair : pairs) {
                                String[] parts = pair.split("=");
                                if (parts.length >= 2 && parts[0].trim().equals("sessionid")) {
                                    sessionKey = parts[1];
                                    break;
                                }
                            }
                        }
                    }
                    if (!AdUtils.isEqual(this.sessionKey, sessionKey)) {
                        modified = true;
                        this.sessionKey = sessionKey;
                        ActivityUtils.sessionKey = sessionKey;
                    }
                    if (!AdUtils.isEqual(this.pgcAvatarUrl, userInfo.mediaAvatarUrl)) {
                        modified = true;
                        this.pgcAvatarUrl = userInfo.mediaAvatarUrl;
                    }
                    if (!AdUtils.isEqual(this.pgcName, userInfo.mediaName)) {
                        modified = true;
                        this.pgcName = userInfo.mediaName;
                    }
                    if (this.pgcMediaId != userInfo.mediaId) {
                        modified = true;
                        this.pgcMediaId = userInfo.mediaId;
                    }
                    // Each login platform is unbound first and is bound again only if the reply's
                    // connections map has an entry under its name, from which the expiry and
                    // identity fields are copied. On a fresh login its selected and publish flags
                    // are also reset, and modified is set if either was on.
                    for (PlatformConnect pc : this.loginPlatforms) {
                        pc.bound = false;
                        if (!wasLoggedIn) {
                            if (pc.selected || pc.publishSelected) {
                                modified = true;
                            }
                            pc.selected = false;
                            pc.publishSelected = false;
                        }
                        PlatformConnect connect = userInfo.connections.get(pc.name);
                        if (connect != null) {
                            pc.bound = true;
                            pc.expiresIn = connect.expiresIn;
                            pc.refreshTime = connect.refreshTime;
                            pc.platformUid = connect.platformUid;
                            pc.platformScreenName = connect.platformScreenName;
                            pc.profileImageUrl = connect.profileImageUrl;
                            if (!wasLoggedIn && (!pc.selected || !pc.publishSelected)) {
                                modified = true;
                            }
                            // -1 keeps the platform out of expire_platforms, which
                            // saveSessionState writes only for positive values.
                            pc.expireTime = -1;
                        }
                    }
                    arg1 = msg.arg1;
                    this.loggedIn.set(true);
                } else if (this.loggedIn.get()) {
                    modified = true;
                    this.loggedIn.set(false);
                    this.userId = 0;
                    this.userName = "";
                    this.userGender = 0;
                    this.screenName = "";
                    this.avatarUrl = "";
                    this.userDescription = "";
                    this.userScore = 0;
                    this.userVerified = false;
                    this.sessionKey = "";
                }
            }
            if (modified) {
                saveSessionState(this.appContext);
            }
            notifyAccountRefresh(requireNotify, arg1);
        }
    }

    /**
     * Handles the 1002 reply. arg1 picks the failure string; for example, 14 gives the
     * network-timeout text. 105 also expires the session with notifyRefresh false, so listeners
     * hear only this single failure. 18 and any unlisted value share the unknown-failure string.
     */
    private void handleLoginApi(Message msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 8240).isSupported) {
            int vendor = msg.arg1;
            int errorCode = 0;
            msg.getData();
            switch (vendor) {
                case 12:
                    errorCode = R.string.ss_states_fail_no_connection;
                    break;
                case 14:
                    errorCode = R.string.ss_states_fail_network_timeout;
                    break;
                case 15:
                    errorCode = R.string.ss_states_fail_network_error;
                    break;
                case 18:
                    errorCode = R.string.ss_states_fail_unknown;
                    break;
                case 105:
                    errorCode = R.string.ss_states_fail_session_expire;
                    expireSession(false);
                    break;
                case 111:
                    errorCode = R.string.ss_states_fail_bind_account;
                    break;
                default:
                    errorCode = R.string.ss_states_fail_unknown;
                    break;
            }
            notifyAccountRefresh(false, errorCode);
        }
    }

    /**
     * Removes the listener straight from listenerMap. A listener that is not registered is
     * ignored.
     */
    public void removeAccountListener(AccountRefreshListener l) {
        if (!PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 8233).isSupported) {
            if (this.accountListeners.listenerMap.containsKey(l)) {
                this.accountListeners.listenerMap.remove(l);
            }
        }
    }

    /**
     * Writes the whole session to the settings preferences and commits it through
     * SharedPrefsCompat.apply. Platform state comes only from allPlatforms and is flattened into
     * three comma-joined name lists (bound and selected, bound and publish-selected, shown) plus a
     * JSON object of positive expire times.
     */
    public void saveSessionState(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8246).isSupported) {
            return;
        }
        StringBuilder platformBuilder = new StringBuilder();
        boolean start = true;
        PlatformConnect[] allPlatforms2 = this.allPlatforms;
        // start suppresses the leading comma. For example, bound and selected platforms named a
        // and b give "a,b", and none gives an empty string.
        for (PlatformConnect pc : allPlatforms2) {
            if (pc.bound && pc.selected) {
                if (!start) {
                    platformBuilder.append(",");
                }
                platformBuilder.append(pc.name);
                start = false;
            }
        }
        String platformsConnected = platformBuilder.toString();
        StringBuilder publishPlatformBuilder = new StringBuilder();
        start = true;
        PlatformConnect[] allPlatforms3 = this.allPlatforms;
        for (PlatformConnect pc : allPlatforms3) {
            if (pc.bound && pc.publishSelected) {
                if (!start) {
                    publishPlatformBuilder.append(",");
                }
                publishPlatformBuilder.append(pc.name);
                start = false;
            }
        }
        String publishPlatforms = publishPlatformBuilder.toString();
        StringBuilder builder1 = new StringBuilder();
        boolean start1 = true;
        PlatformConnect[] allPlatforms4 = this.allPlatforms;
        for (PlatformConnect pc : allPlatforms4) {
            if (pc.showed) {
                if (!start1) {
                    builder1.append(",");
                }
                builder1.append(pc.name);
                start1 = false;
            }
        }
        String showPlatforms = builder1.toString();
        JSONObject jsonObject = new JSONObject();
        PlatformConnect[] allPlatforms5 = this.allPlatforms;
        for (PlatformConnect platformConnect : allPlatforms5) {
            long expireTime = platformConnect.expireTime;
            // Zero or negative expire times, including the -1 set by handleLoginResult, are left
            // out. With no positive time, "{}" is stored.
            if (expireTime > 0) {
                try {
                    jsonObject.put(platformConnect.name, expireTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String expirePlatforms = jsonObject.toString();
        SharedPreferences.Editor editor = context.getSharedPreferences("com.ss.garrenex_setting", 0).edit();
        editor.putString("platforms", platformsConnected);
        editor.putString("publish_selected_platforms", publishPlatforms);
        editor.putString("expire_platforms", expirePlatforms);
        editor.putString("showed_platforms", showPlatforms);
        editor.remove("session");
        editor.putBoolean("is_login", this.loggedIn.get());
        editor.putLong("user_id", this.userId);
        editor.putString("session_key", this.sessionKey);
        editor.putString("user_name", this.userName);
        editor.putInt("user_gender", this.userGender);
        editor.putString("screen_name", this.screenName);
        editor.putBoolean("user_verified", this.userVerified);
        editor.putString("avatar_url", this.avatarUrl);
        editor.putString("user_description", this.userDescription);
        editor.putInt("user_score", this.userScore);
        editor.putLong("pgc_mediaid", this.pgcMediaId);
        editor.putString("pgc_avatar_url", this.pgcAvatarUrl);
        editor.putString("pgc_name", this.pgcName);
        editor.putLong("last_show_weibo_expired_time", this.lastShowWeiboExpiredTime);
        SharedPrefsCompat.apply(editor);
    }

    static {
        // Static initializers run in source order, so this block runs after platformIndexMap and
        // platformNames above are created. Moving it above them would make the loop fail.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{"/2/essay/zone/modify_gender/"}, null,
                changeQuickRedirect, true, 8248);
        modifyGenderUrl = result.isSupported ? (String) result.result
                : ErrorLogger.joinUrl("https://api.example", "/2/essay/zone/modify_gender/");
        // The loop starts at 1, so index 0 never gets a key. For example, "digg" maps to 1 and
        // "like" to 18.
        int len = platformNames.length;
        for (int i = 1; i < len; i++) {
            if (!AdUtils.isBlank(platformNames[i])) {
                platformIndexMap.put(platformNames[i], Integer.valueOf(i));
            }
        }
    }
}
