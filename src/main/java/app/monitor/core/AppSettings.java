/*
 * Holds one process-wide set of typed preference entries, backed by the SharedPreferences file
 * "aweme-app" and built only when first needed. getInstance hands out the shared object, and most
 * accessors call ensureLoaded, which opens the preferences, creates one PrefsCache per key with
 * its default, records each in allSettings and then calls get() on all of them. Accessors return
 * the PrefsCache object itself, so callers read and write through it rather than through this
 * class. The context field, if set before the first load, picks whose preferences are opened;
 * otherwise the application's are used.
 */
package app.monitor.core;

import com.ss.android.ugc.aweme.app.AwemeApplication;
import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {
    /**
     * Shared singleton; null until the first getInstance call creates it.
     */
    public static AppSettings instance;

    /**
     * Read only when prefs is opened; once prefs is set, changing this has no effect on the file
     * already in use.
     */
    public Context context;
    /**
     * Null until loadPrefs runs, either through ensureLoaded or through getPrefs.
     */
    public SharedPreferences prefs;

    public PrefsCache<Boolean> isFirstLaunch;
    public PrefsCache<String> lastChannelName;
    public PrefsCache<Integer> lastAppVersionCode;
    public PrefsCache<String> lastAppVersionName;
    public PrefsCache<Integer> autoPlay;
    public PrefsCache<Boolean> followGuideShown;
    public PrefsCache<Boolean> clickGuideShown;
    public PrefsCache<Boolean> privateAwemeAvailable;
    public PrefsCache<Long> coldBootCacheTimestamp;
    public PrefsCache<Integer> coldBootCacheCount;
    public PrefsCache<Boolean> hasLongPressedDislike;
    public PrefsCache<Integer> appearanceMode;
    public PrefsCache<Boolean> hasEnterBindPhone;
    public PrefsCache<String> deviceTeenResponse;
    public PrefsCache<Boolean> lastUserLaunchTeenMode;
    public PrefsCache<Long> lastShowLoginDialogTime;
    public PrefsCache<Long> lastRepeatShowLoginDialogTime;
    public PrefsCache<Integer> repeatLoginDialogShownCount;
    public PrefsCache<Integer> scrollToProfileGuideState;
    public PrefsCache<Boolean> autoLoginInTesting;
    public PrefsCache<Boolean> shouldSkipClearVideoCaches;
    /** When the app was first started; 0 until CarPlayApplication stores it. */
    public PrefsCache<Long> firstLaunchTime;

    /**
     * Every entry initSettings created, in creation order; preload walks it. Null before the first
     * load.
     */
    public List<PrefsCache> allSettings;
    /**
     * Set at the start of ensureLoaded rather than the end, so a nested call on the same thread
     * returns at once, and a load that throws part way is not retried.
     */
    public boolean loaded;

    /**
     * Synchronized so two threads cannot each create an instance; the constructor does no loading,
     * so this call stays cheap.
     */
    public static synchronized AppSettings getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11022);
        if (result.isSupported) {
            return (AppSettings) result.result;
        }
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * Creates every PrefsCache with its storage key and default and appends it to allSettings.
     * ensureLoaded calls it after loadPrefs because the isFirstLaunch default is read from the
     * preferences.
     */
    public final void initSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11026).isSupported) {
            return;
        }
        // A fresh list on each call, so calling this again replaces the earlier entries rather
        // than adding to them.
        allSettings = new ArrayList<>();

        coldBootCacheTimestamp = new PrefsCache<>("cold_boot_cache_timestamp", 0L);
        allSettings.add(coldBootCacheTimestamp);

        coldBootCacheCount = new PrefsCache<>("cold_boot_cache_count", 0);
        allSettings.add(coldBootCacheCount);

        followGuideShown = new PrefsCache<>("follow_guide_shown", false);
        allSettings.add(followGuideShown);

        clickGuideShown = new PrefsCache<>("click_guide_shown", false);
        allSettings.add(clickGuideShown);

        scrollToProfileGuideState = new PrefsCache<>("scroll_to_profile_guide_state", 0);
        allSettings.add(scrollToProfileGuideState);

        hasEnterBindPhone = new PrefsCache<>("has_enter_bind_phone", false);
        allSettings.add(hasEnterBindPhone);

        lastAppVersionCode = new PrefsCache<>("last_app_version_code", 0);
        allSettings.add(lastAppVersionCode);

        lastAppVersionName = new PrefsCache<>("last_app_version_name", "");
        allSettings.add(lastAppVersionName);

        lastChannelName = new PrefsCache<>("last_channel_name", "");
        allSettings.add(lastChannelName);

        // Defaults to true, unlike the other flags, whose default is a literal false.
        privateAwemeAvailable = new PrefsCache<>("private_aweme_available", true);
        allSettings.add(privateAwemeAvailable);

        hasLongPressedDislike = new PrefsCache<>("has_long_pressed_dislike", false);
        allSettings.add(hasLongPressedDislike);

        hasLongPressedDislike = new PrefsCache<>("has_long_pressed_dislike", false);
        allSettings.add(hasLongPressedDislike);

        autoPlay = new PrefsCache<>("auto_play_setting", 0);
        allSettings.add(autoPlay);

        // The default here is the value already stored under the same key, falling back to true,
        // so a fresh install starts as true and later loads keep what was saved. getPrefs opens
        // the preferences itself if prefs is still null.
        isFirstLaunch = new PrefsCache<>("is_first_lauch", getPrefs().getBoolean("is_first_lauch", true));
        allSettings.add(isFirstLaunch);

        appearanceMode = new PrefsCache<>("appearance_mode", 0);
        allSettings.add(appearanceMode);

        firstLaunchTime = new PrefsCache<>("first_launch_time", 0L);
        allSettings.add(firstLaunchTime);

        deviceTeenResponse = new PrefsCache<>("device_teen_response", "");
        allSettings.add(deviceTeenResponse);

        lastUserLaunchTeenMode = new PrefsCache<>("last_user_launch_teen_mode", false);
        allSettings.add(lastUserLaunchTeenMode);

        lastShowLoginDialogTime = new PrefsCache<>("last_show_login_dialog_time", 0L);
        allSettings.add(lastShowLoginDialogTime);

        lastRepeatShowLoginDialogTime = new PrefsCache<>("last_repeat_show_login_dialog_time", 0L);
        allSettings.add(lastRepeatShowLoginDialogTime);

        repeatLoginDialogShownCount = new PrefsCache<>("repeat_login_dialog_shown_count", 0);
        allSettings.add(repeatLoginDialogShownCount);

        autoLoginInTesting = new PrefsCache<>("auto_login_in_testing", false);
        allSettings.add(autoLoginInTesting);

        shouldSkipClearVideoCaches = new PrefsCache<>("should_skip_clear_video_caches", false);
        allSettings.add(shouldSkipClearVideoCaches);
    }

    public AppSettings() {
        // lazy init.
    }

    /**
     * Runs the one-time load: open the preferences, build the entries, then touch each one.
     * Synchronized, so a second thread waits for the first load to finish instead of seeing
     * half-built fields.
     */
    public final synchronized void ensureLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11030).isSupported) {
            return;
        }
        if (loaded) {
            return;
        }

        loaded = true;
        // Opens the preferences from context, or from the application when context is null.
        loadPrefs(context);
        initSettings();
        // Must come after initSettings, which fills the allSettings list that preload iterates.
        preload();
    }

    /**
     * Calls get() on every registered entry, so each one is touched once during the load and not
     * later on first use.
     */
    private void preload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11013).isSupported) {
            return;
        }
        for (PrefsCache cache : allSettings) {
            cache.get();
        }
    }

    /**
     * Most accessors below share this shape: let the patch proxy answer, else make sure the load
     * has happened and return the field. The same object goes to every caller, so a change made
     * through it is visible to all of them.
     */
    public PrefsCache<Boolean> isFirstLaunch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11011);
        if (result.isSupported) {
            return (PrefsCache) result.result;
        }
        ensureLoaded();
        return isFirstLaunch;
    }

    /**
     * Same as the other accessors, but with no patch-proxy check first.
     */
    public PrefsCache<Long> firstLaunchTime() {
        ensureLoaded();
        return firstLaunchTime;
    }

    public PrefsCache<Boolean> getPrivateAwemeAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11014);
        if (result.isSupported) {
            return (PrefsCache) result.result;
        }
        ensureLoaded();
        return privateAwemeAvailable;
    }

    public PrefsCache<String> getDeviceTeenResponse() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11015);
        if (result.isSupported) {
            return (PrefsCache) result.result;
        }
        ensureLoaded();
        return deviceTeenResponse;
    }

    public PrefsCache<Boolean> getHasEnterBindPhone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11016);
        if (result.isSupported) {
            return (PrefsCache) result.result;
        }
        ensureLoaded();
        return hasEnterBindPhone;
    }

    public PrefsCache<Boolean> getHasLongPressedDislike() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11017);
        if (result.isSupported) {
            return (PrefsCache) result.result;
        }
        ensureLoaded();
        return hasLongPressedDislike;
    }

    public PrefsCache<Integer> getAppearanceMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11018);
        if (result.isSupported) {
            return (PrefsCache) result.result;
        }
        ensureLoaded();
        return appearanceMode;
    }

    public PrefsCache<Long> getLastShowLoginDialogTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11019);
        if (result.isSupported) {
            return (PrefsCache) result.result;
        }
        ensureLoaded();
        return lastShowLoginDialogTime;
    }

    public PrefsCache<Integer> getScrollToProfileGuideState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11020);
        if (result.isSupported) {
            return (PrefsCache) result.result;
        }
        ensureLoaded();
        return scrollToProfileGuideState;
    }

    public PrefsCache<Integer> getColdBootCacheCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11021);
        if (result.isSupported) {
            return (PrefsCache) result.result;
        }
        ensureLoaded();
        return coldBootCacheCount;
    }

    public PrefsCache<Long> getColdBootCacheTimestamp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11009);
        if (result.isSupported) {
            return (PrefsCache) result.result;
        }
        ensureLoaded();
        return coldBootCacheTimestamp;
    }

    /**
     * Returns the raw preferences and opens them on first use without running the full load, so
     * the PrefsCache fields may still be null after this call.
     */
    public SharedPreferences getPrefs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11027);
        if (result.isSupported) {
            return (SharedPreferences) result.result;
        }
        if (this.prefs == null) {
            loadPrefs(this.context);
        }
        return this.prefs;
    }

    public PrefsCache<Boolean> getLastUserLaunchTeenMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11029);
        if (result.isSupported) {
            return (PrefsCache) result.result;
        }
        ensureLoaded();
        return lastUserLaunchTeenMode;
    }

    public PrefsCache<Integer> getRepeatLoginDialogShownCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11028);
        if (result.isSupported) {
            return (PrefsCache) result.result;
        }
        ensureLoaded();
        return repeatLoginDialogShownCount;
    }

    public PrefsCache<Long> getLastRepeatShowLoginDialogTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11033);
        if (result.isSupported) {
            return (PrefsCache) result.result;
        }
        ensureLoaded();
        return lastRepeatShowLoginDialogTime;
    }

    public PrefsCache<Integer> getAutoPlay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11025);
        if (result.isSupported) {
            return (PrefsCache) result.result;
        }
        // This accessor runs the one-time load when autoPlay is null.
        if (autoPlay == null) {
            ensureLoaded();
        }
        return autoPlay;
    }

    public PrefsCache<Boolean> getShouldSkipClearVideoCaches() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11008);
        if (result.isSupported) {
            return (PrefsCache) result.result;
        }
        ensureLoaded();
        return shouldSkipClearVideoCaches;
    }

    /**
     * Static form of ensureLoaded for callers that hold an instance, such as SettingsInitTask. A
     * null argument throws NullPointerException unless the patch proxy handles the call.
     */
    public static void ensureLoaded(AppSettings appSettings) {
        if (PatchProxy.proxy(new Object[]{appSettings}, null, changeQuickRedirect, true, 11031).isSupported) {
            return;
        }
        appSettings.ensureLoaded();
    }

    /**
     * Opens "aweme-app" in MODE_PRIVATE and stores it in prefs, replacing any earlier value.
     */
    public final void loadPrefs(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11007).isSupported) {
            return;
        }
        // Nothing gives the settings a context of their own: the application's preferences then.
        prefs = (context != null ? context : AwemeApplication.getApplication()).getSharedPreferences("aweme-app", Context.MODE_PRIVATE);
    }

    /**
     * Consulted by the PatchProxy checks at the top of most methods; when a check reports
     * isSupported, the proxy's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
