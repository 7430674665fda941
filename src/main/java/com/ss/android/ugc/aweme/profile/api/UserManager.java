/*
 * Keeps the signed-in account's profile as one process-wide User. It is loaded from the aweme_user
 * SharedPreferences when first used and written back either whole or one key at a time as fields
 * change. Network work runs as Callables submitted to TaskManager, each tagged with a message
 * code; this covers profile queries, single-field edits, check-in and check-out, avatar upload and
 * Weibo binding. When a task is given mHandler, handleMsg switches on those codes: it merges a
 * fetched User through updateCurUser or runs the login sequence through queryUserSync. Logout
 * paths clear the in-memory user, the preferences file and WebView cookies, and the forced and
 * session-driven paths also reset settings or open a screen. Most methods first offer their call
 * to PatchProxy and run their own body only when it reports no support.
 */
package com.ss.android.ugc.aweme.profile.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.aweme.ActivityMonitor;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.profile.model.BindModel;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.model.UserResponse;
import com.ss.android.ugc.aweme.teen.profile.api.TeenProfileApi;

import d.i.i.r.c;
import garrenex.session.listener.AccountRefreshListener;
import garrenex.session.listener.GarrenexSessionManager;
import d.s.a.executor.MainExecutor;
import app.monitor.core.AppSettings;
import app.monitor.core.PrefsCache;
import app.theme.appearance.log.JsonBuilder;
import app.core.base.event.LogoutEvent;
import app.net.json.JsonApi;
import app.login.result.impl.UserInfo;
import app.image.fresco.loader.TaskManager;
import app.image.fresco.loader.TerminalMonitor;
import app.api.exception.server.ApiException;
import app.launch.DebugFlags;
import app.login.log.LoginLogManager;
import app.nav.logout.LogoutNavigator;
import app.carplay.feed.util.ConstantsHolder;
import app.profile.user2.UserApi;
import app.core.profile.model.AvatarUploadResult;
import app.profile.image.FollowerDetail;
import app.teen.mode.TeenModePrefs;
import profile.callback.UserChangeListener;
import app.http.RequestParam;
import app.network4.UrlBuilder;
import platform.prefs.SharedPrefsCompat;
import platform.ui.dialog.AlertDialogBuilder;

import common.util.AdUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager implements WeakHandler.IHandler, AccountRefreshListener {
    /**
     * The constants from here to WITH_COMMERCE_ENTRY are keys of the aweme_user preferences file
     * and field names sent to the server. Some share a value: FOLLOW_STATUS and ALLOW_STATUS
     * address one stored entry, as do UID and WEIBO_UID, and SCHOOL and SCHOOL_NAME.
     */
    public static final String AGE = "age";
    public static final String ALLOW_STATUS = "allow_status";
    public static final String AUTHORITY_STATUS = "authority_status";
    public static final String AVATAR_LARGER = "avatar_larger";
    public static final String AVATAR_MEDIUM = "avatar_medium";
    public static final String AVATAR_THUMB = "avatar_thumb";
    public static final String AVATAR_URI = "avatar_uri";
    public static final String AWEME_COUNT = "aweme_count";
    public static final String AWEME_ID = "aweme_id";
    public static final String AWEME_USER = "aweme_user";
    public static final String BIND_PHONE = "bind_phone";
    public static final String BIRTHDAY = "birthday";
    public static final String CITY = "city";
    public static final String COMMERCE_INFO = "commerce_info";
    public static final String COMMERCE_USER_LEVEL = "commerce_user_level";
    public static final String CREATE_TIME = "create_time";
    public static final String CUSTOM_VERIFY = "custom_verify";
    public static final String ENTERPRISE_VERIFY = "enterprise_verify";
    public static final String FANS_COUNT = "fans_count";
    public static final String FAVORITING_COUNT = "favoriting_count";
    public static final String FOLLOWERS_DETAIL = "followers_detail";
    public static final String FOLLOWER_COUNT = "follower_count";
    public static final String FOLLOWING_COUNT = "following_count";
    public static final String FOLLOW_STATUS = "allow_status";
    public static final String GENDER = "gender";
    /**
     * The key text is used exactly as written, so changing its spelling changes which stored entry
     * saveUser writes.
     */
    public static final String HIDE_LOCATION = "hide_loction";
    public static final String HIDE_SEARCH = "hide_search";
    public static final String IS_USER_LOGIN = "is_user_login";
    public static final String IS_VERIFIED = "is_verified";
    /**
     * These codes are given to TaskManager.submit with each task. handleMsg switches on
     * message.what against the same numbers and acts only on 112, 113, 114, 115 and 117.
     */
    public static final int MESSAGE_ALLOW_STATUS_UPDATE = 5;
    public static final int MESSAGE_AVATAR_UPDATE = 4;
    public static final int MESSAGE_BIRTHDAY_UPDATE = 3;
    public static final int MESSAGE_CHECK_IN = 113;
    public static final int MESSAGE_GENDER_UPDATE = 1;
    public static final int MESSAGE_LOGIN_USER = 117;
    public static final int MESSAGE_NICKNAME_UPDATE = 0;
    public static final int MESSAGE_QUERY_WEIBO_INFO = 120;
    public static final int MESSAGE_REGISTER_NOTICE = 114;
    public static final int MESSAGE_SIGNATURE_UPDATE = 2;
    public static final int MESSAGE_UPLOAD_AVATAR = 111;
    public static final int MESSAGE_UPLOAD_CONTACTS = 115;
    public static final int MESSAGE_USER = 112;
    public static final int MESSAGE_USER_ID_UPDATE = 116;
    public static final int MESSAGE_USER_RECOMMEND_NEW_FRIENDS = 118;
    public static final int MESSAGE_WEIBO_BIND_STATUS_UPDATE = 119;
    public static final String MINOR_AWEME_COUNT = "minor_aweme_count";
    /**
     * The threshold for isOldUser: a createTime strictly below it counts as an old user. A reset
     * user's createTime of 0 therefore counts as old.
     */
    public static final long NEW_USER_DIVIDE_TIME = 1506787200;
    public static final String NICKNAME = "nickname";
    public static final String ORIGINAL_MUSICIAN = "original_musician";
    public static final String POD_ID = "poi_id";
    /**
     * A window of 180000 ms, that is 180 s. shouldRefresh uses the same literal against the time
     * passed since updateLeaveTime.
     */
    public static final long REFRESH_DURATION = 180000;
    public static final String REGISTER_STATUS = "register_status";
    public static final String SCHOOL = "school_name";
    public static final String SCHOOL_NAME = "school_name";
    public static final String SCHOOL_TYPE = "school_type";
    public static final String SHARE_INFO = "share_info";
    public static final String SHARE_QR = "share_qr";
    public static final String SHOW_RECOMMEND = "show_recommend";
    public static final String SIGNATURE = "signature";
    public static final String STAR = "star";
    public static final String STORY_COUNT = "story_count";
    public static final String SYNC_TOUTIAO = "sync_to_toutiao";
    public static final String THIRD_NAME = "third_name";
    public static final String TOTAL_FAVORITE = "total_favorite";
    public static final String UID = "uid";
    public static final String USER_BANNED = "user_banned";
    public static final String USER_BANNED_PROMPT = "user_banned_prompt";
    public static final String USER_ID = "unique_id";
    public static final String VERIFICATION_TYPE = "verification_type";
    public static final String VERIFY_STATUS = "live_verify_status";
    public static final String WEIBO_ACCESS_TOKEN = "access_token";
    public static final String WEIBO_APP_SCHEMA = "weibo_schema";
    public static final String WEIBO_BIND_STATUS = "is_binded_weibo";
    public static final String WEIBO_NICKNAME = "weibo_name";
    public static final String WEIBO_UID = "uid";
    public static final String WEIBO_VERIFY = "weibo_verify";
    public static final String WEIBO_WEB_URL = "weibo_url";
    public static final String WITH_COMMERCE_ENTRY = "with_commerce_enty";
    /**
     * Passed to PatchProxy.proxy at the top of the methods here. When the proxy reports
     * isSupported, its result stands in for the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The lazily created singleton, built by inst.
     */
    public static UserManager mUserManager;
    /**
     * The ban flag. Error code 9 sets it; a successful fetch under 112, the login sequence and
     * logout clear it. Only setBanned persists it.
     */
    public boolean isBanned;
    /**
     * Info listeners are held weakly and never pruned, and updateCurUser skips entries whose
     * referent is gone. addListener does not filter duplicates, so one listener added twice is
     * called twice.
     */
    public List<WeakReference<UserInfoListener>> listeners = new ArrayList();
    /**
     * Change listeners are held strongly and de-duplicated on add. They receive the old and new
     * User on MainExecutor, and only when updateCurUser found a difference.
     */
    public List<UserChangeListener> userChangeListeners = new ArrayList();
    /**
     * Login listeners, called by onUserLoginSuccess in insertion order. Adding and removing them
     * is synchronized on this manager.
     */
    public List<UserLoginListener> listenerList = new ArrayList();
    /**
     * The ban prompt text, loaded from and persisted under USER_BANNED_PROMPT.
     */
    public String mBannedPrompt;
    /**
     * The single current User. resetUser and the updateCur methods mutate this instance, while
     * setCurUser swaps the reference.
     */
    public User mCurUser;
    /**
     * A WeakHandler on the main looper with this manager as IHandler, so messages sent to it reach
     * handleMsg on the main thread.
     */
    public WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * The login flag, persisted under IS_USER_LOGIN by saveLoginInfo and saveUser. logout does
     * nothing unless it is true.
     */
    public boolean mIsLogin;
    /**
     * The freshness state read by shouldRefresh. mIsOutOfDate true forces a refresh, and so does
     * mIsUpdated false.
     */
    public boolean mIsOutOfDate;
    public boolean mIsUpdated;
    /**
     * A millisecond timestamp compared with System.currentTimeMillis; -1 means no leave time is
     * recorded.
     */
    public long mLeaveTime;

    /**
     * Called with the merged current User after every updateCurUser with a non-null argument,
     * whether or not anything changed.
     */
    public interface UserInfoListener {
        void onUserInfoChanged(User user);
    }

    /**
     * Called with the freshly fetched User during login, before that user is merged into mCurUser.
     */
    public interface UserLoginListener {
        void onUserLogin(User user);
    }

    /**
     * Construction loads the persisted profile at once, so the first inst() call already returns a
     * populated user.
     */
    public UserManager() {
        createUser();
    }

    /**
     * Resets the freshness state and rebuilds mCurUser from the aweme_user file. Each missing key
     * falls back to its default here, for example gender 0, allow status 1 and verify status -1.
     */
    private void createUser() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19260).isSupported) {
            mIsUpdated = false;
            mIsOutOfDate = false;
            mLeaveTime = -1;
            Context context = GlobalContext.getContext();
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = context.getSharedPreferences(AWEME_USER, 0);
            mIsLogin = sharedPreferences.getBoolean(IS_USER_LOGIN, false);
            mCurUser = new User();
            mCurUser.setUid(sharedPreferences.getString(UID, ""));
            mCurUser.setShortId(sharedPreferences.getString(AWEME_ID, ""));
            mCurUser.setNickname(sharedPreferences.getString("nickname", ""));
            mCurUser.setGender(sharedPreferences.getInt(GENDER, 0));
            mCurUser.setSignature(sharedPreferences.getString(SIGNATURE, ""));
            mCurUser.setVerified(sharedPreferences.getBoolean(IS_VERIFIED, false));
            mCurUser.setFollowStatus(sharedPreferences.getInt("allow_status", 0));
            mCurUser.setAwemeCount(sharedPreferences.getInt(AWEME_COUNT, 0));
            mCurUser.setFollowingCount(sharedPreferences.getInt(FOLLOWING_COUNT, 0));
            mCurUser.setFollowerCount(sharedPreferences.getInt(FOLLOWER_COUNT, 0));
            mCurUser.setTotalFavorited(sharedPreferences.getInt("total_favorite", 0));
            mCurUser.setBirthday(sharedPreferences.getString(BIRTHDAY, ""));
            mCurUser.setAge(sharedPreferences.getInt(AGE, 0));
            mCurUser.setMinorAwemeCount(sharedPreferences.getInt(MINOR_AWEME_COUNT, 0));
            mCurUser.setFavoritingCount(sharedPreferences.getInt(FAVORITING_COUNT, 0));
            // Follow status and allow status read the same key with defaults 0 and 1, so when the
            // key is absent the two get different values.
            mCurUser.setAllowStatus(sharedPreferences.getInt("allow_status", 1));
            mCurUser.setRegisterStatus(sharedPreferences.getInt(REGISTER_STATUS, 0));
            mCurUser.setThirdName(sharedPreferences.getString(THIRD_NAME, ""));
            mCurUser.setHideSearch(sharedPreferences.getBoolean(HIDE_SEARCH, false));
            mCurUser.setWeiboVerify(sharedPreferences.getString(WEIBO_VERIFY, ""));
            mCurUser.setCustomVerify(sharedPreferences.getString("custom_verify", ""));
            mCurUser.setUniqueId(sharedPreferences.getString("unique_id", ""));
            mCurUser.setBindPhone(sharedPreferences.getString(BIND_PHONE, ""));
            mCurUser.setCreateTime(sharedPreferences.getLong("create_time", 0));
            this.isBanned = sharedPreferences.getBoolean(USER_BANNED, false);
            mCurUser.setNeedRecommend(sharedPreferences.getBoolean("show_recommend", false));
            this.mBannedPrompt = sharedPreferences.getString(USER_BANNED_PROMPT, "");
            mCurUser.setWeiboNickname(sharedPreferences.getString(WEIBO_NICKNAME, ""));
            mCurUser.setBindedWeibo(sharedPreferences.getBoolean("is_binded_weibo", false));
            mCurUser.setWeiboUrl(sharedPreferences.getString(WEIBO_WEB_URL, ""));
            mCurUser.setWeiboSchema(sharedPreferences.getString(WEIBO_APP_SCHEMA, ""));
            mCurUser.setSchoolName(sharedPreferences.getString("school_name", ""));
            mCurUser.verifyStatus = sharedPreferences.getInt(VERIFY_STATUS, -1);
            mCurUser.setAuthorityStatus(sharedPreferences.getLong(AUTHORITY_STATUS, 0));
            mCurUser.setWithCommerceEntry(sharedPreferences.getBoolean(WITH_COMMERCE_ENTRY, false));
            mCurUser.setVerificationType(sharedPreferences.getInt(VERIFICATION_TYPE, 0));
            mCurUser.setEnterpriseVerifyReason(sharedPreferences.getString(ENTERPRISE_VERIFY, ""));
            mCurUser.setCommerceUserLevel(sharedPreferences.getInt(COMMERCE_USER_LEVEL, 0));
            // Avatars are stored as Gson JSON of UrlModel. An empty stored string makes Gson
            // return null, which leaves that avatar unset.
            try {
                mCurUser.setAvatarThumb(new Gson().fromJson(sharedPreferences.getString("avatar_thumb", ""), UrlModel.class));
                mCurUser.setAvatarMedium(new Gson().fromJson(sharedPreferences.getString(AVATAR_MEDIUM, ""), UrlModel.class));
                mCurUser.setAvatarLarger(new Gson().fromJson(sharedPreferences.getString(AVATAR_LARGER, ""), UrlModel.class));
                UrlModel avatarMedium = mCurUser.getAvatarMedium();
                if (avatarMedium != null) {
                    // Prefetches the first medium-avatar URL into the bitmap cache. A null URL
                    // list becomes an empty URI, and an empty list throws from get(0), which the
                    // catch below handles.
                    Fresco.getImagePipeline().prefetchToBitmapCache(c.a(Uri.parse(avatarMedium.getUrlList() == null ? "" : avatarMedium.getUrlList().get(0))), this);
                }
            } catch (Exception e2) {
                // Any failure in the block above, a prefetch error included, empties the share
                // info and all three stored avatar strings. The next load then starts with no
                // avatars.
                SharedPreferences.Editor edit = context.getSharedPreferences(AWEME_USER, 0).edit();
                edit.putString(SHARE_INFO, "");
                edit.putString(AVATAR_LARGER, "");
                edit.putString("avatar_thumb", "");
                edit.putString(AVATAR_MEDIUM, "");
                SharedPrefsCompat.apply(edit);
                e2.printStackTrace();
            }
            try {
                // This prefetch runs only once Fresco reports it is initialized. Its errors are
                // only printed and never touch stored data.
                if (Fresco.hasBeenInitialized()) {
                    UrlModel avatarMedium2 = mCurUser.getAvatarMedium();
                    if (avatarMedium2 != null) {
                        Fresco.getImagePipeline().prefetchToBitmapCache(c.a(Uri.parse(avatarMedium2.getUrlList() == null ? "" : avatarMedium2.getUrlList().get(0))), this);
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Handles the check-in result: an ApiException with code 9 marks the user banned without
     * logging out.
     */
    private void handleCheckUser(Message message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 19300).isSupported) {
            Object obj = message.obj;
            if ((obj instanceof ApiException) && ((ApiException) obj).getErrorCode() == 9) {
                this.isBanned = true;
            }
        }
    }

    private void handleRegisterNotice(Message message) {
    }

    private void handleUploadContacts(Message message) {
    }

    /**
     * Double-checked lazy creation under the class lock. The inner null test stops two threads
     * that both saw null from each building a manager.
     */
    public static UserManager inst() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19251);
        if (result.isSupported) {
            return (UserManager) result.result;
        }
        if (mUserManager == null) {
            synchronized (UserManager.class) {
                if (mUserManager == null) {
                    mUserManager = new UserManager();
                }
            }
        }
        return mUserManager;
    }

    /**
     * Reads bit 1 of the authority status. For 6 (binary 110), shifting right once gives 3 and 3 &
     * 1 is 1, so the result is true. For 5 (binary 101), the same steps give 2 & 1 = 0, so false.
     */
    private boolean isGoodsAuthed(User user) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 19253);
        return result.isSupported ? (Boolean) result.result : ((user.getAuthorityStatus() >> 1) & 1) == 1;
    }

    /**
     * Runs on MainExecutor over a copy of userChangeListeners. A listener that adds or removes
     * itself during the callback therefore does not disturb the loop.
     */
    private void notifyUserInfoUpdate(final User oldUser, final User newUser) {
        if (!PatchProxy.proxy(new Object[]{oldUser, newUser}, this, changeQuickRedirect, false, 19293).isSupported) {
            Logger.d("Account", "notify user update ${oldUser?.uid} ${newUser.uid}");
            MainExecutor.post(() -> {
                if (!PatchProxy.proxy(new Object[]{oldUser, newUser}, this, changeQuickRedirect, false, 19267).isSupported) {
                    ArrayList<UserChangeListener> arrayList = new ArrayList<>(UserManager.this.userChangeListeners);
                    Iterator<UserChangeListener> it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        it2.next().onUserChanged(oldUser, newUser);
                    }
                }
            });
        }
    }

    /**
     * Fetches the teen-mode profile on a TaskManager worker, and get() blocks that worker until
     * the response arrives. The user is flagged isTeenUser before it is returned under code what.
     */
    private void queryTeenUser(Handler handler, final int what) {
        if (!PatchProxy.proxy(new Object[]{handler, new Integer(what)}, this, changeQuickRedirect, false, 19303).isSupported) {
            Logger.d("UserManager", "query teen user");
            TaskManager.getInstance().submit(handler, new Callable<User>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public User call() throws InterruptedException, ExecutionException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19247);
                    if (result.isSupported) {
                        return (User) result.result;
                    }
                    User user = ((UserResponse) TeenProfileApi.Companion.create().getTeenProfile().get()).getUser();
                    user.isTeenUser = true;
                    return user;
                }
            }, what);
        }
    }

    /**
     * Clears mCurUser in place, so code holding the same User sees the cleared values. Fields not
     * set here, such as age, city, story count and secUid, keep their values, and nothing is
     * written to the aweme_user file.
     */
    private void resetUser() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19278).isSupported) {
            mIsUpdated = false;
            mIsOutOfDate = false;
            mLeaveTime = -1;
            mCurUser.setUid("");
            mCurUser.setShortId("");
            mCurUser.setNickname("");
            mCurUser.setGender(0);
            mCurUser.setSignature("");
            mCurUser.setAvatarLarger(null);
            mCurUser.setAvatarThumb(null);
            mCurUser.setAvatarMedium(null);
            mCurUser.setVerified(false);
            mCurUser.setFollowStatus(0);
            mCurUser.setAwemeCount(0);
            mCurUser.setFollowingCount(0);
            mCurUser.setFollowerCount(0);
            mCurUser.setTotalFavorited(0);
            mCurUser.setFavoritingCount(0);
            mCurUser.setBirthday("");
            mCurUser.setRegisterStatus(0);
            mCurUser.setAllowStatus(1);
            mCurUser.setThirdName("");
            mCurUser.setHideSearch(false);
            mCurUser.setWeiboVerify("");
            mCurUser.setCustomVerify("");
            mCurUser.setUniqueId("");
            mCurUser.setCommerceUserLevel(0);
            mCurUser.setBindPhone("");
            mCurUser.setCreateTime(0);
            mCurUser.setBindedWeibo(false);
            mCurUser.setWeiboNickname("");
            mCurUser.setWeiboUrl("");
            mCurUser.setWeiboSchema("");
            mCurUser.setSchoolName("");
            mCurUser.setAuthorityStatus(0);
            mCurUser.setWithCommerceEntry(false);
            mCurUser.setVerificationType(0);
            mCurUser.setEnterpriseVerifyReason("");
            mCurUser.setFansCount(0);
            mCurUser.setFollowerDetailList(null);
            // Also clears the bind-phone flag, which belongs to the signed-in user, on every reset.
            AppSettings.getInstance().getHasEnterBindPhone().set(Boolean.valueOf(false));
        }
    }

    /**
     * Writes every tracked field of mCurUser to the aweme_user file in one editor and applies it;
     * it does nothing when mCurUser is null. Null avatars are stored as empty strings, which
     * createUser reads back as null.
     */
    private void saveUser() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19308).isSupported) {
            if (mCurUser != null) {
                SharedPreferences.Editor edit = GlobalContext.getContext().getSharedPreferences(AWEME_USER, 0).edit();
                edit.putBoolean(IS_USER_LOGIN, mIsLogin);
                edit.putString(UID, mCurUser.getUid());
                edit.putString(AWEME_ID, mCurUser.getShortId());
                edit.putString("nickname", mCurUser.getNickname());
                edit.putInt(GENDER, mCurUser.getGender());
                edit.putString(SIGNATURE, mCurUser.getSignature());
                edit.putString("avatar_thumb", mCurUser.getAvatarThumb() == null ? "" : UrlModel.toJsonString(mCurUser.getAvatarThumb()));
                edit.putString(AVATAR_MEDIUM, mCurUser.getAvatarMedium() == null ? "" : UrlModel.toJsonString(mCurUser.getAvatarMedium()));
                edit.putString(AVATAR_LARGER, mCurUser.getAvatarLarger() == null ? "" : UrlModel.toJsonString(mCurUser.getAvatarLarger()));
                edit.putBoolean(IS_VERIFIED, mCurUser.isVerified());
                edit.putInt(COMMERCE_USER_LEVEL, mCurUser.getCommerceUserLevel());
                edit.putInt(VERIFICATION_TYPE, mCurUser.getVerificationType());
                edit.putString(ENTERPRISE_VERIFY, mCurUser.getEnterpriseVerifyReason());
                edit.putInt("allow_status", mCurUser.getFollowStatus());
                edit.putInt(AWEME_COUNT, mCurUser.getAwemeCount());
                edit.putInt(FOLLOWING_COUNT, mCurUser.getFollowingCount());
                edit.putInt(FOLLOWER_COUNT, mCurUser.getFollowerCount());
                edit.putInt("story_count", mCurUser.getStoryCount());
                edit.putLong("total_favorite", mCurUser.getTotalFavorited());
                // Within one editor the later put under a key wins, so the total is stored as an
                // int; a long beyond the int range wraps in the cast. createUser reads this key
                // with getInt.
                edit.putInt("total_favorite", (int) mCurUser.getTotalFavorited());
                edit.putInt(FAVORITING_COUNT, mCurUser.getFavoritingCount());
                edit.putString(BIRTHDAY, mCurUser.getBirthday());
                edit.putInt(AGE, mCurUser.getAge());
                edit.putInt(MINOR_AWEME_COUNT, mCurUser.getMinorAwemeCount());
                // This second write under the same key replaces the follow status put above, so
                // the allow status is the value stored.
                edit.putInt("allow_status", mCurUser.getAllowStatus());
                edit.putInt(REGISTER_STATUS, mCurUser.getRegisterStatus());
                edit.putString(THIRD_NAME, mCurUser.getThirdName());
                edit.putBoolean(HIDE_SEARCH, mCurUser.isHideSearch());
                edit.putBoolean(HIDE_LOCATION, mCurUser.isHideCity());
                edit.putInt(STAR, mCurUser.getConstellation());
                edit.putString(CITY, mCurUser.getCity());
                edit.putString(WEIBO_VERIFY, mCurUser.getWeiboVerify());
                edit.putString("custom_verify", mCurUser.getCustomVerify());
                edit.putString("unique_id", mCurUser.getUniqueId());
                edit.putLong("create_time", mCurUser.getCreateTime());
                edit.putString(BIND_PHONE, mCurUser.getBindPhone());
                edit.putBoolean("show_recommend", mCurUser.isNeedRecommend());
                edit.putBoolean("is_binded_weibo", mCurUser.isBindedWeibo());
                edit.putString(WEIBO_NICKNAME, mCurUser.getWeiboNickname());
                edit.putString(WEIBO_WEB_URL, mCurUser.getWeiboUrl());
                edit.putString(WEIBO_APP_SCHEMA, mCurUser.getWeiboSchema());
                edit.putInt(VERIFY_STATUS, mCurUser.verifyStatus);
                edit.putLong(AUTHORITY_STATUS, mCurUser.getAuthorityStatus());
                edit.putString("school_name", mCurUser.getSchoolName());
                edit.putBoolean(WITH_COMMERCE_ENTRY, mCurUser.isWithCommerceEntry());
                edit.putInt(FANS_COUNT, mCurUser.getFansCount());
                // Follower details are stored as Gson JSON, or as an empty string when there are
                // none.
                edit.putString(FOLLOWERS_DETAIL, mCurUser.getFollowerDetailList() != null ? new Gson().toJson(mCurUser.getFollowerDetailList()) : "");
                // The sync flag is stored as 1 or 0.
                edit.putInt(SYNC_TOUTIAO, mCurUser.getIsSyncToutiao() ? 1 : 0);
                SharedPrefsCompat.apply(edit);
            }
        }
    }

    /**
     * The shared path for single-field edits. It sends key and value through UserApi.updateUser on
     * a TaskManager worker, submitted with the caller's handler and code what.
     */
    private void update(Handler handler, final String key, final String value, final int what) {
        if (!PatchProxy.proxy(new Object[]{handler, key, value, new Integer(what)}, this, changeQuickRedirect, false, 19257).isSupported) {
            TaskManager.getInstance().submit(handler, new Callable<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public Object call() throws IOException, JSONException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19244);
                    if (result.isSupported) {
                        return result.result;
                    }
                    return UserApi.updateUser(key, value);
                }
            }, what);
        }
    }

    public void addListener(UserInfoListener userInfoListener) {
        if (!PatchProxy.proxy(new Object[]{userInfoListener}, this, changeQuickRedirect, false, 19268).isSupported) {
            this.listeners.add(new WeakReference(userInfoListener));
        }
    }

    /**
     * Adds a listener at most once. contains uses equals, so two equal listeners count as one.
     */
    public synchronized void addOnUserLoginSuccessListener(UserLoginListener userLoginListener) {
        if (!PatchProxy.proxy(new Object[]{userLoginListener}, this, changeQuickRedirect, false, 19272).isSupported) {
            if (!this.listenerList.contains(userLoginListener)) {
                this.listenerList.add(userLoginListener);
            }
        }
    }

    public void addUserChangeListener(UserChangeListener userChangeListener) {
        if (!PatchProxy.proxy(new Object[]{userChangeListener}, this, changeQuickRedirect, false, 19302).isSupported) {
            if (!this.userChangeListeners.contains(userChangeListener)) {
                this.userChangeListeners.add(userChangeListener);
            }
        }
    }

    /**
     * Sends a GET to the check-in endpoint. It is submitted with mHandler and code 113, which
     * handleMsg routes to handleCheckUser.
     */
    public void checkIn() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19309).isSupported) {
            TaskManager.getInstance().submit(this.mHandler, new Callable<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public Object call() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19249);
                    if (result.isSupported) {
                        return result.result;
                    }
                    return JsonApi.getAs("https://api.example/v1/check/in/", null, null);
                }
            }, 113);
        }
    }

    /**
     * Submitted with no handler, so its outcome is not routed to handleMsg even though it carries
     * code 113.
     */
    public void checkOut() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19254).isSupported) {
            TaskManager.getInstance().submit(null, new Callable<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public Object call() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19250);
                    if (result.isSupported) {
                        return result.result;
                    }
                    return JsonApi.getAs("https://api.example/v1/check/out/", null, null);
                }
            }, 113);
        }
    }

    public void clearBannedStated() {
        this.isBanned = false;
    }

    /**
     * createInstance must come before CookieSyncManager.getInstance, which otherwise throws. sync
     * then flushes the removal of all WebView cookies.
     */
    public void clearCookies() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19286).isSupported) {
            CookieSyncManager.createInstance(AwemeApplication.getApplication());
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Drops the login and freshness flags, blanks mCurUser, then clears every key in aweme_user,
     * the stored ban flag and prompt included. The in-memory isBanned and mBannedPrompt are not
     * touched here.
     */
    public void clearUser() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19315).isSupported) {
            mIsUpdated = false;
            mIsLogin = false;
            resetUser();
            SharedPreferences.Editor edit = GlobalContext.getContext().getSharedPreferences(AWEME_USER, 0).edit();
            edit.clear();
            edit.apply();
        }
    }

    /**
     * Registers for the session's refresh callback before asking the session to log out, so
     * onAccountRefresh cannot be missed. The local cleanup happens in that callback, not here.
     */
    public void doLogout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19275).isSupported) {
            GarrenexSessionManager.getInstance().addAccountListener(this);
            GarrenexSessionManager.getInstance().logout();
        }
    }

    /**
     * Posted to the main looper because it builds a dialog. When the app is in the background or
     * there is no current activity, nothing happens at all, and no logout takes place.
     */
    public void forcedLogout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19305).isSupported) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19241).isSupported && !ActivityMonitor.getInstance().isAppBackground() && AwemeApplication.getInstance().getCurrentActivity() != null) {
                        AlertDialogBuilder builder = new AlertDialogBuilder(AwemeApplication.getInstance().getCurrentActivity()).setMessage(R.string.login_invalid);
                        builder.themeResId = android.R.style.Theme_Material_Dialog;
                        Dialog dialog = builder.setPositiveButton(R.string.login_invalid_confirm, new DialogInterface.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onClick(DialogInterface dialogInterface, int which) {
                                if (!PatchProxy.proxy(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 19240).isSupported) {
                                    if (dialogInterface != null) {
                                        dialogInterface.dismiss();
                                    }
                                    UserManager.this.postLogoutOperation();
                                }
                            }
                        }).create().show();
                        // Back and outside touches cannot close the dialog, so the confirm button,
                        // which runs postLogoutOperation, is the only way out.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                    }
                }
            });
        }
    }

    /**
     * False when there is no current user; otherwise the bit test in isGoodsAuthed.
     */
    public boolean getAuthGoods() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19307);
        return result.isSupported ? (Boolean) result.result : this.mCurUser != null && isGoodsAuthed(this.mCurUser);
    }

    public String getBannedPrompt() {
        return this.mBannedPrompt;
    }

    public User getCurUser() {
        return this.mCurUser;
    }

    /**
     * Prefers the stored uid. When it is empty, as after resetUser, the session manager's numeric
     * userId is returned as text.
     */
    public String getCurUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19314);
        return result.isSupported ? (String) result.result : TextUtils.isEmpty(this.mCurUser.getUid()) ? String.valueOf(GarrenexSessionManager.getInstance().userId) : this.mCurUser.getUid();
    }

    public String getVerifyInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19294);
        return result.isSupported ? (String) result.result : this.mCurUser == null ? "" : this.mCurUser.getVerifyInfo();
    }

    /**
     * Returns 0 when there is no user, while a missing stored value loads as -1.
     */
    public int getVerifyStatus() {
        return this.mCurUser == null ? 0 : this.mCurUser.verifyStatus;
    }

    @Override
    public void handleMsg(Message message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 19321).isSupported) {
            Object obj = message.obj;
            if (obj instanceof Exception) {
                if (!(obj instanceof ApiException)) {
                    return;
                }
                int errorCode = ((ApiException) obj).getErrorCode();
                if (errorCode == 9) {
                    this.isBanned = true;
                    TerminalMonitor.monitorCommonLog("aweme_user_logout", "", JsonBuilder.newBuilder().put("errorDesc", "user_banned").build());
                    LoginLogManager.getInstance().addLog("user_banned", "", false, "user_login_out");
                    doLogout();
                    return;
                } else if (errorCode != 8) {
                    return;
                } else {
                    logout();
                    m.b.a.c.b().g(new LogoutEvent());
                    return;
                }
            }
            switch (message.what) {
                case 112:
                    // A user fetched under code 112 clears the ban flag before it is merged.
                    this.isBanned = false;
                    updateCurUser((User) obj);
                    return;
                case 113:
                    handleCheckUser(message);
                    return;
                case 114:
                    handleRegisterNotice(message);
                    return;
                case MESSAGE_UPLOAD_CONTACTS:
                    handleUploadContacts(message);
                    return;
                case 117:
                    // A user fetched under code 117 goes through the full login sequence instead
                    // of a plain merge.
                    queryUserSync((User) obj);
                    return;
                // Other codes, such as the field-edit codes 0 to 5, are ignored here.
                default:
                    return;
            }
        }
    }

    public boolean hasUpdated() {
        return this.mIsUpdated;
    }

    public boolean isBanned() {
        return this.isBanned;
    }

    public boolean isLogin() {
        return this.mIsLogin;
    }

    /**
     * With no current user the answer is true. A createTime equal to NEW_USER_DIVIDE_TIME counts
     * as new.
     */
    public boolean isOldUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19322);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.mCurUser != null) {
            return this.mCurUser.getCreateTime() < NEW_USER_DIVIDE_TIME;
        } else {
            return true;
        }
    }

    /**
     * Checks only for nulls: empty strings, as loaded by createUser, count as filled. A missing
     * avatar, stored as an empty string and read back as null, makes the user count as empty.
     */
    public boolean isUserEmpty(User user) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 19295);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (user == null || user.getUid() == null || user.getAvatarLarger() == null || user.getAvatarMedium() == null || user.getAvatarThumb() == null || user.getShortId() == null || user.getBirthday() == null || user.getNickname() == null || user.getSignature() == null) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isWithCommerceEntry() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19256);
        return result.isSupported ? (Boolean) result.result : this.mCurUser != null && this.mCurUser.isWithCommerceEntry();
    }

    /**
     * The same fetch as queryUser but under code 117, so the result runs queryUserSync's login
     * sequence. In teen mode the teen profile endpoint is used instead.
     */
    public void loginQueryUser() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19312).isSupported) {
            if (TeenModePrefs.INSTANCE.isTeenModeOn()) {
                queryTeenUser(this.mHandler, 117);
            } else {
                queryUser(this.mHandler, "https://api.example/v1/user/", 117);
            }
        }
    }

    /**
     * Runs only while logged in, so a second call does nothing. clearUser goes first, so mIsLogin
     * is already false when the check-out request and cookie removal start.
     */
    public void logout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19265).isSupported) {
            if (this.mIsLogin) {
                clearUser();
                checkOut();
                clearCookies();
                this.isBanned = false;
            }
        }
    }

    /**
     * Logs a logout_classify event. A non-empty path marks the logout as forced and records the
     * path; an empty or null path marks it active.
     */
    public void monitorLogout(String forceLogoutPath) {
        if (!PatchProxy.proxy(new Object[]{forceLogoutPath}, this, changeQuickRedirect, false, 19289).isSupported) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (!TextUtils.isEmpty(forceLogoutPath)) {
                    jsonObject.put("force_logout_path", forceLogoutPath);
                    jsonObject.put("logout_category", "force");
                } else {
                    jsonObject.put("logout_category", "active");
                }
                AdUtils.logEvent("logout_classify", jsonObject, null, null);
            } catch (JSONException e2) {
                if (DebugFlags.isDebug()) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAccountRefresh(boolean success, int type) {
        if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(type)}, this, changeQuickRedirect, false, 19276).isSupported) {
            // Unregisters first, because doLogout registers again on each call. On failure nothing
            // local changes.
            GarrenexSessionManager.getInstance().removeAccountListener(this);
            if (success) {
                // On success this clears the local user, posts a LogoutEvent and starts
                // CarPlayMainActivity from the current activity; when there is no current
                // activity, no screen is started.
                inst().logout();
                m.b.a.c.b().g(new LogoutEvent());
                Intent intent = new Intent(GlobalContext.getContext(), CarPlayMainActivity.class);
                intent.setFlags(268435456);
                Activity currentActivity = AwemeApplication.getInstance().getCurrentActivity();
                if (currentActivity != null) {
                    currentActivity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Calls each login listener in order with the fetched user, logging its class name first. A
     * listener that throws stops the ones after it.
     */
    public void onUserLoginSuccess(User user) {
        if (!PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 19277).isSupported) {
            for (UserLoginListener userLoginListener : this.listenerList) {
                StringBuilder builder = new StringBuilder("iterator ");
                builder.append(userLoginListener.getClass().getSimpleName());
                Logger.i("UserManager", builder.toString());
                userLoginListener.onUserLogin(user);
            }
        }
    }

    /**
     * Local logout, then a settings reset, then navigation. LogoutNavigator runs 500 ms later on
     * the main looper, after the logout and reset have finished.
     */
    public void postLogoutOperation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19273).isSupported) {
            inst().logout();
            LoginLogManager.getInstance().addLog("user_click_loginout", "", false, "user_login_out");
            AppSettings appSettings = AppSettings.getInstance();
            // Reset every settings store to its default value, except the two retained stores.
            if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, appSettings, AppSettings.changeQuickRedirect, false, 11024).isSupported
                    && appSettings.loaded) {
                for (PrefsCache store : appSettings.allSettings) {
                    if (store != appSettings.isFirstLaunch && store != appSettings.lastUserLaunchTeenMode) {
                        if (PatchProxy.proxy(new Object[0], store, PrefsCache.changeQuickRedirect, false, 11035).isSupported) {
                            continue;
                        }
                        store.set(store.defaultValue);
                    }
                }
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19242).isSupported) {
                        ConstantsHolder.Companion companion = ConstantsHolder.Companion;
                        boolean isSupported = PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, companion, ConstantsHolder.Companion.getChangeQuickRedirect(), false, 12729).isSupported;
                        // Uses whichever activity is current when the delay ends.
                        LogoutNavigator.logout(AwemeApplication.getInstance().getCurrentActivity());
                    }
                }
            }, 500);
        }
    }

    /**
     * Refreshes the current user under code 112, which handleMsg merges with updateCurUser. In
     * teen mode the teen endpoint is used instead.
     */
    public void queryUser() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19271).isSupported) {
            if (TeenModePrefs.INSTANCE.isTeenModeOn()) {
                queryTeenUser(this.mHandler, 112);
            } else {
                queryUser(this.mHandler, "https://api.example/v1/user/", 112);
            }
        }
    }

    /**
     * The login sequence: clear the ban, notify login listeners with the raw fetched user, merge
     * it into mCurUser and persist the login flag. Finally it posts a userLogin UserInfo event
     * whose user_id is read from the merged user.
     */
    public void queryUserSync(User user) {
        if (!PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 19311).isSupported) {
            this.isBanned = false;
            Logger.i("UserManager", "onUserLoginSuccess");
            onUserLoginSuccess(user);
            updateCurUser(user);
            inst().setLogin(true);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", 1);
                jsonObject.put("user_id", inst().getCurUser().getUid());
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            m.b.a.c.b().j(new UserInfo("userLogin", jsonObject));
        }
    }

    /**
     * Each map entry becomes a query parameter on the bind URL. The response is parsed as
     * BindModel and submitted with the caller's handler under code 120.
     */
    public void queryUserWeiboInfo(Handler handler, Map<String, String> map) {
        if (!PatchProxy.proxy(new Object[]{handler, map}, this, changeQuickRedirect, false, 19317).isSupported) {
            UrlBuilder urlBuilder = new UrlBuilder("https://api.example/v1/weibo/bind/");
            for (Map.Entry<String, String> entry : map.entrySet()) {
                urlBuilder.addParam(entry.getKey(), entry.getValue());
            }
            queryUserWeiboInfo(handler, urlBuilder.toString(), 120);
        }
    }

    /**
     * The id is formatted with Locale.US, so it uses ASCII digits. The result reaches the caller's handler as 112,
     * the same code as a self query.
     */
    public void queryUserWithId(Handler handler, long userId) {
        if (!PatchProxy.proxy(new Object[]{handler, new Long(userId)}, this, changeQuickRedirect, false, 19310).isSupported) {
            queryUser(handler, String.format(Locale.US, "https://api.example/v1/user/%d/", new Object[]{Long.valueOf(userId)}), 112);
        }
    }

    /**
     * phone_number is sent only when non-empty, and login_type is always sent as decimal text. The
     * request is submitted with mHandler under code 114.
     */
    public void registerNotice(final String phoneNumber, final int loginType) {
        if (!PatchProxy.proxy(new Object[]{phoneNumber, new Integer(loginType)}, this, changeQuickRedirect, false, 19288).isSupported) {
            TaskManager.getInstance().submit(this.mHandler, new Callable<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public Object call() throws IOException, JSONException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19239);
                    if (result.isSupported) {
                        return result.result;
                    }
                    ArrayList<RequestParam> params = new ArrayList<>();
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        params.add(new RequestParam("phone_number", phoneNumber));
                    }
                    params.add(new RequestParam("login_type", String.valueOf(loginType)));
                    return JsonApi.requestPostAs("https://api.example/v1/friend/register/notice/", params, null, null);
                }
            }, 114);
        }
    }

    public synchronized void removeOnUserLoginSuccessListener(UserLoginListener userLoginListener) {
        if (!PatchProxy.proxy(new Object[]{userLoginListener}, this, changeQuickRedirect, false, 19266).isSupported) {
            if (this.listenerList.contains(userLoginListener)) {
                this.listenerList.remove(userLoginListener);
            }
        }
    }

    public void removeUserChangeListener(UserChangeListener userChangeListener) {
        if (!PatchProxy.proxy(new Object[]{userChangeListener}, this, changeQuickRedirect, false, 19291).isSupported) {
            this.userChangeListeners.remove(userChangeListener);
        }
    }

    /**
     * Persists only the login flag and leaves the profile keys as they are.
     */
    public void saveLoginInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19316).isSupported) {
            SharedPreferences.Editor edit = GlobalContext.getContext().getSharedPreferences(AWEME_USER, 0).edit();
            edit.putBoolean(IS_USER_LOGIN, this.mIsLogin);
            SharedPrefsCompat.apply(edit);
        }
    }

    /**
     * Persists only when the flag or the prompt differs, so calling twice with (true, "x") writes
     * once. After the checks the stored prompt argument equals the field.
     */
    public void setBanned(boolean banned, String bannedPrompt) {
        if (!PatchProxy.proxy(new Object[]{new Byte(banned ? (byte) 1 : (byte) 0), bannedPrompt}, this, changeQuickRedirect, false, 19261).isSupported) {
            boolean changed = false;
            if (this.isBanned != banned) {
                this.isBanned = banned;
                changed = true;
            }
            if (!AdUtils.isEqual(this.mBannedPrompt, bannedPrompt)) {
                this.mBannedPrompt = bannedPrompt;
                changed = true;
            }
            if (changed) {
                SharedPreferences.Editor edit = GlobalContext.getContext().getSharedPreferences(AWEME_USER, 0).edit();
                edit.putBoolean(USER_BANNED, this.isBanned);
                edit.putString(USER_BANNED_PROMPT, bannedPrompt);
                SharedPrefsCompat.apply(edit);
            }
        }
    }

    /**
     * Replaces the User reference, marks it fresh and writes all fields. Unlike updateCurUser, it
     * notifies no listener.
     */
    public void setCurUser(User user) {
        if (!PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 19319).isSupported) {
            this.mCurUser = user;
            mIsUpdated = true;
            mIsOutOfDate = false;
            mLeaveTime = -1;
            saveUser();
        }
    }

    /**
     * Sets the login flag and persists that one key.
     */
    public void setLogin(boolean login) {
        if (!PatchProxy.proxy(new Object[]{new Byte(login ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19264).isSupported) {
            this.mIsLogin = login;
            saveLoginInfo();
        }
    }

    public boolean shouldRefresh() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19313);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!mIsUpdated || (mLeaveTime >= 0 && System.currentTimeMillis() - mLeaveTime >= 180000)) {
            return true;
        } else {
            if (mIsOutOfDate) {
                return true;
            }
            return false;
        }
    }

    public void syncWeiboBindStatus(Handler handler, boolean binded) {
        if (!PatchProxy.proxy(new Object[]{handler, new Byte(binded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19323).isSupported) {
            // Sends 1 for bound and 0 for unbound, under code 119.
            update(handler, "is_binded_weibo", String.valueOf(binded ? 1 : 0), 119);
        }
    }

    public void updateAllowStatus(Handler handler, int allowStatus) {
        if (!PatchProxy.proxy(new Object[]{handler, new Integer(allowStatus)}, this, changeQuickRedirect, false, 19290).isSupported) {
            // This only edits the server value, under code 5; the local copy changes through
            // updateCurAllowStatus.
            update(handler, "allow_status", String.valueOf(allowStatus), 5);
        }
    }

    public void updateAvatarUri(Handler handler, String uri) {
        if (!PatchProxy.proxy(new Object[]{handler, uri}, this, changeQuickRedirect, false, 19252).isSupported) {
            update(handler, "avatar_uri", uri, 4);
        }
    }

    public void updateBirthday(Handler handler, String birthday) {
        if (!PatchProxy.proxy(new Object[]{handler, birthday}, this, changeQuickRedirect, false, 19318).isSupported) {
            update(handler, "birthday", birthday, 3);
        }
    }

    /**
     * Changes the local value and writes that one key on every call, even when unchanged, without
     * setting mIsUpdated.
     */
    public void updateCurAllowStatus(int allowStatus) {
        if (!PatchProxy.proxy(new Object[]{new Integer(allowStatus)}, this, changeQuickRedirect, false, 19285).isSupported) {
            this.mCurUser.setAllowStatus(allowStatus);
            saveUser("allow_status", allowStatus);
        }
    }

    /**
     * Replaces all three avatars when any current one is missing or when all three URIs differ; if
     * only one or two differ, nothing changes. While the current avatars exist, all three
     * arguments must be non-null for getUri.
     */
    public void updateCurAvatar(UrlModel thumb, UrlModel medium, UrlModel larger) {
        if (!PatchProxy.proxy(new Object[]{thumb, medium, larger}, this, changeQuickRedirect, false, 19259).isSupported) {
            if (this.mCurUser.getAvatarThumb() == null || this.mCurUser.getAvatarMedium() == null || this.mCurUser.getAvatarLarger() == null || (!TextUtils.equals(this.mCurUser.getAvatarThumb().getUri(), thumb.getUri()) && !TextUtils.equals(this.mCurUser.getAvatarMedium().getUri(), medium.getUri()) && !TextUtils.equals(this.mCurUser.getAvatarLarger().getUri(), larger.getUri()))) {
                this.mCurUser.setAvatarThumb(thumb);
                this.mCurUser.setAvatarMedium(medium);
                this.mCurUser.setAvatarLarger(larger);
                SharedPreferences.Editor edit = GlobalContext.getContext().getSharedPreferences(AWEME_USER, 0).edit();
                edit.putString("avatar_thumb", thumb.toString());
                edit.putString(AVATAR_MEDIUM, medium.toString());
                edit.putString(AVATAR_LARGER, larger.toString());
                SharedPrefsCompat.apply(edit);
            }
        }
    }

    /**
     * Adds delta to the local count and stores the sum, with no lower bound: a count of 0 with
     * delta -1 stores -1.
     */
    public void updateCurAwemeCount(int delta) {
        if (!PatchProxy.proxy(new Object[]{new Integer(delta)}, this, changeQuickRedirect, false, 19270).isSupported) {
            int awemeCount = this.mCurUser.getAwemeCount() + delta;
            this.mCurUser.setAwemeCount(awemeCount);
            saveUser(AWEME_COUNT, awemeCount);
        }
    }

    /**
     * Stores only a different birthday; TextUtils.equals treats two nulls as equal. A change marks
     * the data updated and writes that one key.
     */
    public void updateCurBirthday(String birthday) {
        if (!PatchProxy.proxy(new Object[]{birthday}, this, changeQuickRedirect, false, 19292).isSupported && !TextUtils.equals(this.mCurUser.getBirthday(), birthday)) {
            this.mCurUser.setBirthday(birthday);
            this.mIsUpdated = true;
            saveUser(BIRTHDAY, birthday);
        }
    }

    /**
     * Uses the same delta rule as updateCurAwemeCount.
     */
    public void updateCurFavoritingCount(int delta) {
        if (!PatchProxy.proxy(new Object[]{new Integer(delta)}, this, changeQuickRedirect, false, 19274).isSupported) {
            int favoritingCount = this.mCurUser.getFavoritingCount() + delta;
            this.mCurUser.setFavoritingCount(favoritingCount);
            saveUser(FAVORITING_COUNT, favoritingCount);
        }
    }

    /**
     * Uses the same delta rule as updateCurAwemeCount.
     */
    public void updateCurFollowerCount(int delta) {
        if (!PatchProxy.proxy(new Object[]{new Integer(delta)}, this, changeQuickRedirect, false, 19301).isSupported) {
            int followerCount = this.mCurUser.getFollowerCount() + delta;
            this.mCurUser.setFollowerCount(followerCount);
            saveUser(FOLLOWER_COUNT, followerCount);
        }
    }

    /**
     * Uses the same delta rule as updateCurAwemeCount.
     */
    public void updateCurFollowingCount(int delta) {
        if (!PatchProxy.proxy(new Object[]{new Integer(delta)}, this, changeQuickRedirect, false, 19284).isSupported) {
            int followingCount = this.mCurUser.getFollowingCount() + delta;
            this.mCurUser.setFollowingCount(followingCount);
            saveUser(FOLLOWING_COUNT, followingCount);
        }
    }

    /**
     * Stores only a new gender value, which marks the data updated.
     */
    public void updateCurGender(int gender) {
        if (!PatchProxy.proxy(new Object[]{new Integer(gender)}, this, changeQuickRedirect, false, 19297).isSupported && this.mCurUser.getGender() != gender) {
            this.mCurUser.setGender(gender);
            this.mIsUpdated = true;
            saveUser(GENDER, gender);
        }
    }

    /**
     * Writes on every call, with no change check and without setting mIsUpdated.
     */
    public void updateCurHideSearch(boolean hideSearch) {
        if (!PatchProxy.proxy(new Object[]{new Byte(hideSearch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19299).isSupported) {
            this.mCurUser.setHideSearch(hideSearch);
            saveUser(HIDE_SEARCH, hideSearch);
        }
    }

    /**
     * Follows the same change-only rule as updateCurBirthday.
     */
    public void updateCurNickname(String nickname) {
        if (!PatchProxy.proxy(new Object[]{nickname}, this, changeQuickRedirect, false, 19306).isSupported && !TextUtils.equals(this.mCurUser.getNickname(), nickname)) {
            this.mCurUser.setNickname(nickname);
            this.mIsUpdated = true;
            saveUser("nickname", nickname);
        }
    }

    /**
     * Follows the same change-only rule as updateCurBirthday.
     */
    public void updateCurSignature(String signature) {
        if (!PatchProxy.proxy(new Object[]{signature}, this, changeQuickRedirect, false, 19258).isSupported && !TextUtils.equals(this.mCurUser.getSignature(), signature)) {
            this.mCurUser.setSignature(signature);
            this.mIsUpdated = true;
            saveUser(SIGNATURE, signature);
        }
    }

    /**
     * Merges a fetched user into the current one field by field, setting changed for each
     * difference. Only when something changed does it save all fields and notify change listeners.
     * A null user is ignored after the freshness reset above.
     */
    public void updateCurUser(User user) {
        if (!PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 19304).isSupported) {
            this.mIsOutOfDate = false;
            this.mLeaveTime = -1;
            if (user != null) {
                // The clone keeps the state from before the merge; change listeners receive it as
                // oldUser.
                User oldUser = this.mCurUser.clone();
                boolean changed = false;
                if (this.mCurUser == null) {
                    this.mCurUser = user;
                    changed = true;
                }
                if (this.mCurUser.getTotalFavorited() != user.getTotalFavorited()) {
                    this.mCurUser.setTotalFavorited(user.getTotalFavorited());
                    changed = true;
                }
                if (!TextUtils.equals(this.mCurUser.getUid(), user.getUid())) {
                    this.mCurUser.setUid(user.getUid());
                    changed = true;
                }
                if (!AdUtils.isEqual(this.mCurUser.getShortId(), user.getShortId())) {
                    this.mCurUser.setShortId(user.getShortId());
                    changed = true;
                }
                if (this.mCurUser.getFollowingCount() != user.getFollowingCount()) {
                    this.mCurUser.setFollowingCount(user.getFollowingCount());
                    changed = true;
                }
                if (this.mCurUser.getStoryCount() != user.getStoryCount()) {
                    this.mCurUser.setStoryCount(user.getStoryCount());
                    changed = true;
                }
                if (this.mCurUser.getGender() != user.getGender()) {
                    this.mCurUser.setGender(user.getGender());
                    changed = true;
                }
                if (!AdUtils.isEqual(this.mCurUser.getBirthday(), user.getBirthday())) {
                    this.mCurUser.setBirthday(user.getBirthday());
                    changed = true;
                }
                if (!AdUtils.isEqual(this.mCurUser.getSignature(), user.getSignature())) {
                    this.mCurUser.setSignature(user.getSignature());
                    changed = true;
                }
                if (this.mCurUser.getFollowerCount() != user.getFollowerCount()) {
                    this.mCurUser.setFollowerCount(user.getFollowerCount());
                    changed = true;
                }
                if (this.mCurUser.isVerified() != user.isVerified()) {
                    this.mCurUser.setVerified(user.isVerified());
                    changed = true;
                }
                if (!AdUtils.isEqual(this.mCurUser.getNickname(), user.getNickname())) {
                    this.mCurUser.setNickname(user.getNickname());
                    changed = true;
                }
                if (this.mCurUser.getFollowStatus() != user.getFollowStatus()) {
                    this.mCurUser.setFollowStatus(user.getFollowStatus());
                    changed = true;
                }
                if (this.mCurUser.getAwemeCount() != user.getAwemeCount()) {
                    this.mCurUser.setAwemeCount(user.getAwemeCount());
                    changed = true;
                }
                if (this.mCurUser.getFavoritingCount() != user.getFavoritingCount()) {
                    this.mCurUser.setFavoritingCount(user.getFavoritingCount());
                    changed = true;
                }
                if (!TextUtils.equals(this.mCurUser.getCustomVerify(), user.getCustomVerify())) {
                    this.mCurUser.setCustomVerify(user.getCustomVerify());
                    changed = true;
                }
                if (!TextUtils.equals(this.mCurUser.getWeiboVerify(), user.getWeiboVerify())) {
                    this.mCurUser.setWeiboVerify(user.getWeiboVerify());
                    changed = true;
                }
                if (!TextUtils.equals(this.mCurUser.getUniqueId(), user.getUniqueId())) {
                    this.mCurUser.setUniqueId(user.getUniqueId());
                    changed = true;
                }
                UrlModel avatarThumb = user.getAvatarThumb();
                // Checking equals in both directions catches a change to or from null. A current
                // null with a new X counts as different, and two nulls do not.
                if ((this.mCurUser.getAvatarThumb() != null && !this.mCurUser.getAvatarThumb().equals(avatarThumb)) || (avatarThumb != null && !avatarThumb.equals(this.mCurUser.getAvatarThumb()))) {
                    this.mCurUser.setAvatarThumb(avatarThumb);
                    changed = true;
                }
                UrlModel avatarMedium = user.getAvatarMedium();
                if ((avatarMedium != null && !avatarMedium.equals(this.mCurUser.getAvatarMedium())) || (this.mCurUser.getAvatarMedium() != null && !this.mCurUser.getAvatarMedium().equals(avatarMedium))) {
                    this.mCurUser.setAvatarMedium(avatarMedium);
                    changed = true;
                }
                UrlModel avatarLarger = user.getAvatarLarger();
                if ((avatarLarger != null && !avatarLarger.equals(this.mCurUser.getAvatarLarger())) || (this.mCurUser.getAvatarLarger() != null && !this.mCurUser.getAvatarLarger().equals(avatarLarger))) {
                    this.mCurUser.setAvatarLarger(avatarLarger);
                    changed = true;
                }
                boolean isHideSearch = user.isHideSearch();
                if (this.mCurUser.isHideSearch() != isHideSearch) {
                    this.mCurUser.setHideSearch(isHideSearch);
                    changed = true;
                }
                boolean isHideCity = user.isHideCity();
                if (this.mCurUser.isHideCity() != isHideCity) {
                    this.mCurUser.setHideCity(isHideCity);
                    changed = true;
                }
                String city = user.getCity();
                if (!TextUtils.equals(city, this.mCurUser.getCity())) {
                    this.mCurUser.setCity(city);
                    changed = true;
                }
                int constellation = user.getConstellation();
                if (constellation != this.mCurUser.getConstellation()) {
                    this.mCurUser.setConstellation(constellation);
                    changed = true;
                }
                String bindPhone = user.getBindPhone();
                if (!TextUtils.equals(bindPhone, this.mCurUser.getBindPhone())) {
                    this.mCurUser.setBindPhone(bindPhone);
                    changed = true;
                }
                long createTime = user.getCreateTime();
                if (createTime != this.mCurUser.getCreateTime()) {
                    this.mCurUser.setCreateTime(createTime);
                    changed = true;
                }
                boolean isNeedRecommend = user.isNeedRecommend();
                if (isNeedRecommend != this.mCurUser.isNeedRecommend()) {
                    this.mCurUser.setNeedRecommend(isNeedRecommend);
                    changed = true;
                }
                String schoolName = user.getSchoolName();
                if (!TextUtils.equals(schoolName, this.mCurUser.getSchoolName())) {
                    this.mCurUser.setSchoolName(schoolName);
                    changed = true;
                }
                String schoolPoiId = user.getSchoolPoiId();
                if (!TextUtils.equals(schoolPoiId, this.mCurUser.getSchoolPoiId())) {
                    this.mCurUser.setSchoolPoiId(schoolPoiId);
                    changed = true;
                }
                int schoolType = user.getSchoolType();
                if (schoolType != this.mCurUser.getSchoolType()) {
                    this.mCurUser.setSchoolType(schoolType);
                    changed = true;
                }
                boolean isBindedWeibo = user.isBindedWeibo();
                if (isBindedWeibo != this.mCurUser.isBindedWeibo()) {
                    this.mCurUser.setBindedWeibo(isBindedWeibo);
                    changed = true;
                }
                String weiboUrl = user.getWeiboUrl();
                if (!TextUtils.equals(weiboUrl, this.mCurUser.getWeiboUrl())) {
                    this.mCurUser.setWeiboUrl(weiboUrl);
                    changed = true;
                }
                String weiboNickname = user.getWeiboNickname();
                if (!TextUtils.equals(weiboNickname, this.mCurUser.getWeiboNickname())) {
                    this.mCurUser.setWeiboNickname(weiboNickname);
                    changed = true;
                }
                String weiboSchema = user.getWeiboSchema();
                if (!TextUtils.equals(weiboSchema, this.mCurUser.getWeiboSchema())) {
                    this.mCurUser.setWeiboSchema(weiboSchema);
                    changed = true;
                }
                boolean isStoryOpen = user.isStoryOpen();
                if (isStoryOpen != this.mCurUser.isStoryOpen()) {
                    this.mCurUser.setStoryOpen(isStoryOpen);
                    changed = true;
                }
                int verifyStatus = user.verifyStatus;
                if (verifyStatus != this.mCurUser.verifyStatus) {
                    this.mCurUser.verifyStatus = verifyStatus;
                    changed = true;
                }
                long authorityStatus = user.getAuthorityStatus();
                if (authorityStatus != this.mCurUser.getAuthorityStatus()) {
                    this.mCurUser.setAuthorityStatus(authorityStatus);
                    changed = true;
                }
                boolean isWithCommerceEntry2 = user.isWithCommerceEntry();
                if (isWithCommerceEntry2 != this.mCurUser.isWithCommerceEntry()) {
                    this.mCurUser.setWithCommerceEntry(isWithCommerceEntry2);
                    changed = true;
                }
                int verificationType2 = user.getVerificationType();
                if (verificationType2 != this.mCurUser.getVerificationType()) {
                    this.mCurUser.setVerificationType(verificationType2);
                    changed = true;
                }
                String enterpriseVerifyReason = user.getEnterpriseVerifyReason();
                if (!TextUtils.equals(enterpriseVerifyReason, this.mCurUser.getEnterpriseVerifyReason())) {
                    this.mCurUser.setEnterpriseVerifyReason(enterpriseVerifyReason);
                    changed = true;
                }
                int commerceUserLevel2 = user.getCommerceUserLevel();
                if (commerceUserLevel2 != this.mCurUser.getCommerceUserLevel()) {
                    this.mCurUser.setCommerceUserLevel(commerceUserLevel2);
                    changed = true;
                }
                boolean isStarUseNewDownload = user.isStarUseNewDownload();
                if (isStarUseNewDownload != this.mCurUser.isStarUseNewDownload()) {
                    this.mCurUser.setStarUseNewDownload(isStarUseNewDownload);
                    changed = true;
                }
                // Follower details are always taken from the incoming user and never count as a
                // change. A difference only there saves nothing.
                List<FollowerDetail> followerDetailList = user.getFollowerDetailList();
                this.mCurUser.setFollowerDetailList(followerDetailList);
                int fansCount2 = user.getFansCount();
                if (fansCount2 != this.mCurUser.getFansCount()) {
                    this.mCurUser.setFansCount(fansCount2);
                    changed = true;
                }
                int isSyncToutiao2 = user.getIsSyncToutiao() ? 1 : 0;
                if (isSyncToutiao2 != (this.mCurUser.getIsSyncToutiao() ? 1 : 0)) {
                    this.mCurUser.setIsSyncToutiao(isSyncToutiao2);
                    changed = true;
                }
                String secUid = user.getSecUid();
                if (!TextUtils.equals(secUid, this.mCurUser.getSecUid())) {
                    // An empty or null incoming secUid is stored as an empty string. A null
                    // compared with a stored empty string still counts as a change.
                    this.mCurUser.setSecUid(TextUtils.isEmpty(secUid) ? "" : secUid);
                    changed = true;
                }
                Boolean bool = user.isTeenUser();
                // Unboxing the Boolean requires isTeenUser to be non-null.
                boolean teenUser = bool;
                if (teenUser != this.mCurUser.isTeenUser) {
                    this.mCurUser.setTeenUser(bool);
                    changed = true;
                }
                // The room id is copied on every call and never counts as a change. mIsUpdated is
                // set even when nothing differed.
                this.mCurUser.roomId = user.roomId;
                this.mIsUpdated = true;
                if (changed) {
                    saveUser();
                    // Change listeners receive the incoming user, not mCurUser, as the new value.
                    notifyUserInfoUpdate(oldUser, user);
                }
                // Info listeners fire on every merge, changed or not, with the merged mCurUser.
                for (WeakReference weakReference : this.listeners) {
                    if (weakReference.get() != null) {
                        ((UserInfoListener) weakReference.get()).onUserInfoChanged(this.mCurUser);
                    }
                }
            }
        }
    }

    /**
     * Stores the unique id locally only when it differs, which marks the data updated.
     */
    public void updateCurUserId(String uniqueId) {
        if (!PatchProxy.proxy(new Object[]{uniqueId}, this, changeQuickRedirect, false, 19269).isSupported && !TextUtils.equals(this.mCurUser.getUniqueId(), uniqueId)) {
            this.mCurUser.setUniqueId(uniqueId);
            this.mIsUpdated = true;
            saveUser("unique_id", uniqueId);
        }
    }

    public void updateGender(Handler handler, int gender) {
        if (!PatchProxy.proxy(new Object[]{handler, new Integer(gender)}, this, changeQuickRedirect, false, 19255).isSupported) {
            update(handler, GENDER, String.valueOf(gender), 1);
        }
    }

    /**
     * Unlike the update helper, this edit is submitted under its own code 116.
     */
    public void updateId(Handler handler, final String uniqueId) {
        if (!PatchProxy.proxy(new Object[]{handler, uniqueId}, this, changeQuickRedirect, false, 19279).isSupported) {
            TaskManager.getInstance().submit(handler, new Callable<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public Object call() throws IOException, JSONException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19238);
                    if (result.isSupported) {
                        return result.result;
                    }
                    return UserApi.updateUser("unique_id", uniqueId);
                }
            }, 116);
        }
    }

    /**
     * Takes a millisecond timestamp that shouldRefresh compares with System.currentTimeMillis; -1
     * turns off the timed refresh.
     */
    public void updateLeaveTime(long leaveTime) {
        this.mLeaveTime = leaveTime;
    }

    public void updateNickName(Handler handler, String nickname) {
        if (!PatchProxy.proxy(new Object[]{handler, nickname}, this, changeQuickRedirect, false, 19280).isSupported) {
            update(handler, "nickname", nickname, 0);
        }
    }

    public void updateSignature(Handler handler, String signature) {
        if (!PatchProxy.proxy(new Object[]{handler, signature}, this, changeQuickRedirect, false, 19296).isSupported) {
            // String.valueOf turns a null signature into the text "null" before it is sent.
            update(handler, SIGNATURE, String.valueOf(signature), 2);
        }
    }

    /**
     * Posts uid first and then each map entry to the commit endpoint, and parses the response's
     * user field as a User under code 112. The uid comes from getCurUserId, so an empty stored uid
     * sends the session id.
     */
    public void updateUserInfo(Handler handler, final Map<String, String> map) {
        if (!PatchProxy.proxy(new Object[]{handler, map}, this, changeQuickRedirect, false, 19283).isSupported) {
            TaskManager.getInstance().submit(handler, new Callable<User>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public User call() throws IOException, JSONException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19243);
                    if (result.isSupported) {
                        return (User) result.result;
                    }
                    // UserApi's own PatchProxy can supply the user in place of the request below.
                    PatchProxyResult userResult = PatchProxy.proxy(new Object[]{map}, null, UserApi.changeQuickRedirect, true, 19236);
                    if (userResult.isSupported) {
                        return (User) userResult.result;
                    }
                    ArrayList<RequestParam> params = new ArrayList<>();
                    params.add(new RequestParam("uid", UserManager.inst().getCurUserId()));
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        params.add(new RequestParam(entry.getKey(), entry.getValue()));
                    }
                    return JsonApi.requestPostAs("https://api.example/v1/commit/user/", params, User.class, "user");
                }
            }, 112);
        }
    }

    /**
     * Uploads the file at filePath to url with the given type on a worker, parses the response's
     * data field and submits the result under code 111.
     */
    public void uploadAvatar(Handler handler, final String url, final int type, final String filePath) {
        if (!PatchProxy.proxy(new Object[]{handler, url, new Integer(type), filePath}, this, changeQuickRedirect, false, 19320).isSupported) {
            TaskManager.getInstance().submit(handler, new Callable<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public Object call() throws IOException, JSONException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19248);
                    if (result.isSupported) {
                        return result.result;
                    }
                    PatchProxyResult uploadResult = PatchProxy.proxy(new Object[]{url, new Integer(type), filePath, AvatarUploadResult.class, "data"}, null, JsonApi.changeQuickRedirect, true, 11048);
                    if (uploadResult.isSupported) {
                        return uploadResult.result;
                    }
                    // AvatarUploadResult is not String, so the ObjectParser branch is the one that
                    // runs.
                    return String.class.equals(AvatarUploadResult.class)
                            ? JsonApi.requestUpload(url, type, filePath, JsonApi.StringParser.INSTANCE, "data")
                            : JsonApi.requestUpload(url, type, filePath, new JsonApi.ObjectParser<>(AvatarUploadResult.class), "data");
                }
            }, 111);
        }
    }

    public void uploadContacts() {
    }

    public void uploadContacts(Handler handler, int what) {
    }

    /**
     * Marking the data out of date makes shouldRefresh return true until the next updateCurUser or
     * setCurUser clears the flag.
     */
    public void userDataOutdate(boolean outOfDate) {
        this.mIsOutOfDate = outOfDate;
    }

    /**
     * Fetches the current user for the caller's handler under code 112.
     */
    public void queryUser(Handler handler) {
        if (!PatchProxy.proxy(new Object[]{handler}, this, changeQuickRedirect, false, 19298).isSupported) {
            queryUser(handler, "https://api.example/v1/user/", 112);
        }
    }

    /**
     * All profile queries end here: UserApi.getUser runs on a TaskManager worker, submitted with
     * the given handler and code what.
     */
    private void queryUser(Handler handler, final String url, final int what) {
        if (!PatchProxy.proxy(new Object[]{handler, url, new Integer(what)}, this, changeQuickRedirect, false, 19263).isSupported) {
            Logger.i("UserManager", "queryUser: ThreadPool submit task, msg is 117");
            TaskManager.getInstance().submit(handler, new Callable<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public Object call() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19246);
                    if (result.isSupported) {
                        return result.result;
                    }
                    Logger.i("UserManager", "return user result");
                    return UserApi.getUser(url);
                }
            }, what);
        }
    }

    private void queryUserWeiboInfo(Handler handler, final String url, int what) {
        if (!PatchProxy.proxy(new Object[]{handler, url, new Integer(what)}, this, changeQuickRedirect, false, 19282).isSupported) {
            TaskManager.getInstance().submit(handler, new Callable<BindModel>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public BindModel call() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19245);
                    if (result.isSupported) {
                        return (BindModel) result.result;
                    }
                    PatchProxyResult bindResult = PatchProxy.proxy(new Object[]{url}, null, UserApi.changeQuickRedirect, true, 19234);
                    // Fetches url and parses it as BindModel, unless UserApi's PatchProxy supplies
                    // the result.
                    return bindResult.isSupported ? (BindModel) bindResult.result : (BindModel) JsonApi.getAs(url, BindModel.class, null);
                }
            }, what);
        }
    }

    /**
     * Single-key writers used by the updateCur methods. Each is skipped when mCurUser is null and
     * applies its own editor, so several calls mean several writes.
     */
    private void saveUser(String key, int value) {
        if (!PatchProxy.proxy(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 19262).isSupported) {
            if (mCurUser != null) {
                SharedPreferences.Editor edit = GlobalContext.getContext().getSharedPreferences(AWEME_USER, 0).edit();
                edit.putInt(key, value);
                SharedPrefsCompat.apply(edit);
            }
        }
    }

    private void saveUser(String key, String value) {
        if (!PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 19287).isSupported) {
            if (mCurUser != null) {
                SharedPreferences.Editor edit = GlobalContext.getContext().getSharedPreferences(AWEME_USER, 0).edit();
                edit.putString(key, value);
                SharedPrefsCompat.apply(edit);
            }
        }
    }

    private void saveUser(String key, boolean value) {
        if (!PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19281).isSupported) {
            if (mCurUser != null) {
                SharedPreferences.Editor edit = GlobalContext.getContext().getSharedPreferences(AWEME_USER, 0).edit();
                edit.putBoolean(key, value);
                SharedPrefsCompat.apply(edit);
            }
        }
    }
}
