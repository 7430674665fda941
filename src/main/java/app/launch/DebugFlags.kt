package app.launch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.BuildConfig

/**
 * Whether the app runs as a debug build. A release build keeps both off: the debug entrances
 * (long press on the settings button, ten taps on the feed text) switch it on only in a build that
 * shows the debug tool entrance.
 */
object DebugFlags {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    var debug = false

    /** Test mode: the build's test-mode report and checks; only a debug build turns it on. */
    @JvmStatic
    var testMode = false

    @JvmStatic
    fun isDebug(): Boolean = debug

    @JvmStatic
    fun isEnabled(): Boolean = debug

    @JvmStatic
    fun isDebugEnabled(): Boolean = debug

    @JvmStatic
    fun isTestMode(): Boolean = testMode

    /** Playback is held back only by the debug tools. */
    @JvmStatic
    fun isPlaybackBlocked(): Boolean = false

    @JvmStatic
    fun isRenderCostMonitorEnabled(): Boolean = debug

    /** The flags are fixed by the build, so there is nothing to load. */
    @JvmStatic
    fun ensureLoaded() {
        if (BuildConfig.DEBUG) {
            debug = true
        }
    }

    @JvmStatic
    fun setup(activity: Activity?) {
        if (BuildConfig.SHOW_DEBUG_TOOL_ENTRANCE) {
            debug = true
        }
    }

    @JvmStatic
    fun recordTap(activity: Activity?) = setup(activity)

    /** Opens the debug page, in a build that has one. */
    @JvmStatic
    fun enterDebugMode(activity: Activity?) {
        setup(activity)
        if (debug && activity != null) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("aweme://test_setting")).setPackage(activity.packageName))
        }
    }

    /** A debug build may send a link on to another uri (extra "redirect_uri"); a release build never. */
    @JvmStatic
    fun getRedirectUri(intent: Intent?): Uri? {
        if (!debug || intent == null) {
            return null
        }
        return intent.getStringExtra("redirect_uri")?.let { Uri.parse(it) }
    }

    /** Once the settings are in, a debug build tells the screen in front. */
    @JvmStatic
    fun onSettingsReady(activity: Activity?) {
        if (debug && activity != null) {
            Logger.d("DebugFlags", "settings ready in " + activity.javaClass.simpleName)
        }
    }
}
