/*
 * Turns a deep-link URI, whose host, path and parsed uri fields come from the base activity, into
 * the Intent of the screen to open: a user profile, a music detail, a video detail, or the main
 * activity with extras that choose a tab or a search keyword. getAppIntent starts from the main
 * activity and returns it unchanged when privacy consent is missing or no branch accepts the link.
 * Profile and music links first pass isRestrictedForTeen, which can refuse them and queue a
 * delayed toast through showTeenModeToast. onCreate, onStop and setTheme wrap base-class calls so
 * that certain exceptions from them are swallowed.
 */
package com.ss.android.ugc.aweme.app;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.music.CarPlayMusicDetailActivity;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;

import app.concurrent.ActivityTracker;
import app.theme.appearance.flavor.FlavorChecker;
import app.launch.OpenEventReporter;
import app.patch4.PrivacyPolicy;
import app.flavor.ServiceLocator;
import app.teen.mode.TeenModeHelper;
import app.teen.mode.TeenModePrefs;
import d.s.a.executor.MainExecutor;
import app.weldetia.WeldeTiaActivity;
import app.widget.PopupToast;

/**
 * Maps an incoming deep link to the activity that should be opened for it.
 */
public class AdsAppActivity extends WeldeTiaActivity {
    /**
     * Patch hook used by every method here except onStop: each offers its call to PatchProxy first
     * and, when the result is marked supported, returns that result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Intent getAppIntent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10922);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Logger.d("AdsAppActivity", "getAppIntent: mhost=" + this.host);
        // Default result; each branch below replaces it only when its own checks pass, so a
        // blocked or unrecognised link still opens the main screen.
        Intent intent = new Intent(this, CarPlayMainActivity.class);
        PatchProxyResult policyProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10923);
        // Without a patch this is true until PrivacyPolicy.agreed is set, so the main intent is
        // returned before any service setup or link parsing.
        if (policyProxy.isSupported ? ((Boolean) policyProxy.result).booleanValue() : !PrivacyPolicy.agreed) {
            return intent;
        }
        // Runs only after consent, and before any target screen intent is built.
        ServiceLocator.INSTANCE.ensureInitialized(AwemeApplication.getInstance().getFrescoInitComponent());
        if ("profile".equals(this.host)) {
            // Portrait builds keep the default intent without calling isRestrictedForTeen, so no
            // teen toast is queued for them.
            if (!FlavorChecker.INSTANCE.isPortraitOrientation() && !isRestrictedForTeen()) {
                // For example profile?id=42&sec_id=abc gives the extras uid=42 and sec_uid=abc; an
                // absent parameter yields a null extra.
                String uid = this.uri.getQueryParameter("id");
                String secUid = this.uri.getQueryParameter("sec_id");
                Intent profileIntent = new Intent(this, CarPlayUserProfileActivity.class);
                profileIntent.putExtra("uid", uid);
                profileIntent.putExtra("sec_uid", secUid);
                OpenEventReporter.reportOpen("author", "", uid);
                intent = profileIntent;
            }
        } else if ("music".equals(this.host)) {
            if (!FlavorChecker.INSTANCE.isPortraitOrientation() && !isRestrictedForTeen()) {
                String musicId = this.uri.getQueryParameter("id");
                Intent musicIntent = new Intent(this, CarPlayMusicDetailActivity.class);
                musicIntent.putExtra("id", musicId);
                OpenEventReporter.reportOpen("music", musicId, "");
                intent = musicIntent;
            }
        } else if ("aweme".equals(this.host) && !TextUtils.isEmpty(this.path)) {
            if (this.path.startsWith("/detail/")) {
                // In the redirect flavor the full incoming URI, read from getIntent() rather than
                // this.uri, goes to the main activity with every occurrence of the first scheme
                // string replaced by the second; a null URI leaves the main intent without data.
                if (FlavorChecker.INSTANCE.isRedirectToMainFlavor()) {
                    Intent mainIntent = new Intent(this, CarPlayMainActivity.class);
                    Uri data = getIntent().getData();
                    if (data != null) {
                        mainIntent.setData(Uri.parse(data.toString().replace("snssdk1128", "snssdk2955")));
                    }
                    intent = mainIntent;
                } else {
                    Intent detailIntent = new Intent(this, DetailActivity.class);
                    String refer = this.uri.getQueryParameter("label");
                    // An absent or empty label falls back to web.
                    if (TextUtils.isEmpty(refer)) {
                        refer = "web";
                    }
                    detailIntent.putExtra("refer", refer);
                    // The video id is the last path segment, so /detail/123 gives id 123.
                    String lastPathSegment = this.uri.getLastPathSegment();
                    detailIntent.putExtra("id", lastPathSegment);
                    OpenEventReporter.reportOpen("video_detail", lastPathSegment, "");
                    intent = detailIntent;
                }
            }
        } else if ("control".equals(this.host)) {
            Logger.d("AdsAppActivity", "voice control uri: " + this.uri.toString());
            intent.putExtra("carplay_control", this.uri.toString());
            // Names are handled in iteration order: when several names set directly_show_tab_type
            // the last one wins, and after a profile_id swap any later tab extras go onto the
            // profile intent while carplay_control stays on the discarded one.
            for (String queryName : this.uri.getQueryParameterNames()) {
                Logger.d("AdsAppActivity", "voice control uri query: " + queryName);
                // With teen mode on, every tab except recommend and discovery is skipped;
                // recommend only reports the event and sets no tab extra.
                if ("search_tab_keyword".equals(queryName) && !TeenModePrefs.isTeenModeOn()) {
                    intent.putExtra("directly_show_tab_type", 5);
                    String keyword = this.uri.getQueryParameter("search_tab_keyword");
                    intent.putExtra("outside_search_key_word", keyword);
                    Logger.i("AdsAppActivity", "search keyword: " + keyword);
                    OpenEventReporter.reportOpen("search");
                } else if ("search_tab_hot".equals(queryName) && !TeenModePrefs.isTeenModeOn()) {
                    intent.putExtra("directly_show_tab_type", 5);
                    OpenEventReporter.reportOpen("hot_board");
                } else if ("follow_tab".equals(queryName) && !TeenModePrefs.isTeenModeOn()) {
                    intent.putExtra("directly_show_tab_type", 2);
                    OpenEventReporter.reportOpen("follow");
                } else if ("nearby_tab".equals(queryName) && !TeenModePrefs.isTeenModeOn()) {
                    intent.putExtra("directly_show_tab_type", 3);
                    OpenEventReporter.reportOpen("familiar");
                } else if ("recommend_tab".equals(queryName)) {
                    OpenEventReporter.reportOpen("feed");
                } else if ("discovery_tab".equals(queryName)) {
                    intent.putExtra("directly_show_tab_type", 7);
                    OpenEventReporter.reportOpen("discover");
                } else if ("live_tab".equals(queryName) && !TeenModePrefs.isTeenModeOn()) {
                    intent.putExtra("directly_show_tab_type", 1);
                    OpenEventReporter.reportOpen("live");
                } else if ("live_room_secuid".equals(queryName) && !TeenModePrefs.isTeenModeOn()) {
                    intent.putExtra("directly_show_tab_type", 1);
                    OpenEventReporter.reportOpen("live_user");
                } else if ("profile_id".equals(queryName) && !TeenModePrefs.isTeenModeOn()) {
                    String profileSecUid = this.uri.getQueryParameter("profile_id");
                    intent = new Intent(this, CarPlayUserProfileActivity.class);
                    intent.putExtra("sec_uid", profileSecUid);
                    OpenEventReporter.reportOpen("author", "", profileSecUid);
                }
            }
        }
        return intent;
    }

    /**
     * Refuses the link and queues the toast in two cases: the redirect flavor when the user, but
     * not the system, has teen mode on, or the teen-check flavor when user teen mode is on;
     * otherwise returns false.
     */
    public final boolean isRestrictedForTeen() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10925);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (FlavorChecker.INSTANCE.isRedirectToMainFlavor() && !TeenModePrefs.systemTeenModeOn && TeenModePrefs.isUserTeenModeOn()) {
            showTeenModeToast();
            return true;
        } else if (!FlavorChecker.INSTANCE.isTeenCheckFlavor() || !TeenModePrefs.isUserTeenModeOn()) {
            return false;
        } else {
            showTeenModeToast();
            return true;
        }
    }

    /**
     * Posts the toast 3000 ms later on the main executor; the toast is built when the runnable
     * fires, anchored to whichever activity is current then, not necessarily this one.
     */
    public final void showTeenModeToast() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10926).isSupported) {
            MainExecutor.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10920).isSupported) {
                        PopupToast popupToast = new PopupToast(ActivityTracker.getCurrentActivity());
                        String content = AdsAppActivity.this.getString(R.string.toast_content_not_for_teen);
                        if (!PatchProxy.proxy(new Object[]{content}, popupToast, PopupToast.changeQuickRedirect, false, 8059).isSupported) {
                            popupToast.show(null, 0, 0, content, 3500, 17);
                        }
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10924).isSupported) {
            // Teen-mode handling of the incoming intent runs before super.onCreate.
            TeenModeHelper.INSTANCE.handleDuerIntent(getIntent());
            try {
                super.onCreate(bundle);
            } catch (Resources.NotFoundException e) {
                // A missing resource in the base onCreate is printed and swallowed so the logging
                // below still runs.
                e.printStackTrace();
            }
            Logger.d("AdsAppActivity", "AdsAppActivity onCreate for intent");
            Uri data = getIntent().getData();
            // The URI is only logged here, so the early return ends the method the same way as the
            // non-null path.
            if (data == null) {
                Logger.d("AdsAppActivity", "uri is null");
                return;
            }
            Logger.d("AdsAppActivity", "uri is: " + data.toString());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dispatches pre-draw only when the optimizer holds a context; any Throwable is swallowed
        // so onStop cannot fail after super.onStop has finished.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable unused) {
            }
        }
    }

    @Override
    public void setTheme(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 10921).isSupported) {
            try {
                // Any Exception from the base setTheme is swallowed.
                super.setTheme(i);
            } catch (Exception unused) {
            }
        }
    }
}
