/*
 * Keeps, per flavor key, a list of FlavorItem objects and answers whether a given stack frame's
 * class and method appear in one flavor's list. Each FlavorItem is created at most once through
 * its own lazy holder, so the same instance can sit in several flavor lists and also be handed out
 * by the public getters. The init block fills FLAVOR_MAP from those holders only when its
 * build-type comparison holds; otherwise the map stays uninitialized and every lookup answers
 * false. Object members initialize in textual order, so the lazy holders must stay above the init
 * block that reads them.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import java.util.concurrent.ConcurrentHashMap

/**
 * Single JVM-wide instance whose initializer, including the map build in init, runs once on first
 * access to any member.
 */
object FlavorRegistry {

    @JvmField
    val instance = this

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Whether the flavor's list names the calling site (class and method); false when the map
     * was not built (release builds) or the flavor has no list.
     */
    fun isInWihteList(flavorItem: String, caller: StackTraceElement): Boolean {
        // FLAVOR_MAP is lateinit, so reading it before init assigns it would throw
        // UninitializedPropertyAccessException; this check turns that case into a plain false.
        if (!::FLAVOR_MAP.isInitialized) {
            return false
        }
        // A frame matches when both class name and method name are equal, while file, line number
        // and parameter types are ignored, so every overload sharing a method name matches. For
        // example a frame with class a.B and method run matches an item whose className is a.B and
        // methodName is run. An unknown flavor key gives null from the map and the elvis yields
        // false; a flavor with an empty list also yields false because any finds nothing.
        return FLAVOR_MAP[flavorItem]?.any { it.className == caller.className && it.methodName == caller.methodName } ?: false
    }

    /**
     * Getters such as this return the one shared instance from the matching lazy holder and create
     * it on the first call, whether or not FLAVOR_MAP was built; init also calls them, so an item
     * reached through a getter and through a map list is the same object.
     */
    fun getFlavorChildModeEntryHook(): FlavorItem {
        return flavorLazyChildModeEntryHook.value
    }

    fun getFlavorDetailAdapterCheck(): FlavorItem {
        return flavorLazyDetailAdapterCheck.value
    }

    fun getFlavorTTPlayerDefaultSwitchHook(): FlavorItem {
        return flavorLazyTTPlayerDefaultSwitchHook.value
    }

    fun getFlavorSettingsDefaultsIssue(): FlavorItem {
        return flavorLazySettingsDefaultsIssue.value
    }

    fun getFlavorGreatWallPlatformCheckHook(): FlavorItem {
        return flavorLazyGreatWallPlatformCheckHook.value
    }

    fun getFlavorSpeedCheckSettingIssue(): FlavorItem {
        return flavorLazySpeedCheckSettingIssue.value
    }

    fun getFlavorTemporaryAbStrategyIssue(): FlavorItem {
        return flavorLazyTemporaryAbStrategyIssue.value
    }

    fun getFlavorFeedTopTabHook(): FlavorItem {
        return flavorLazyFeedTopTabHook.value
    }

    fun getFlavorDensityBux06SplashCheck(): FlavorItem {
        return flavorLazyDensityBux06SplashCheck.value
    }

    fun getFlavorBackgroundColorCheck(): FlavorItem {
        return flavorLazyBackgroundColorCheck.value
    }

    fun getFlavorDarkModeSwitchCheck(): FlavorItem {
        return flavorLazyDarkModeSwitchCheck.value
    }

    fun getFlavorSplashWindowBackgroundCheck(): FlavorItem {
        return flavorLazySplashWindowBackgroundCheck.value
    }

    fun getFlavorCarSpeedDialogMaskHook(): FlavorItem {
        return flavorLazyCarSpeedDialogMaskHook.value
    }

    /**
     * Each holder uses the default synchronized lazy mode, so concurrent first calls still
     * construct a single item. These declarations run before the init block below because object
     * members initialize top to bottom; if init were moved above them, its calls to .value and to
     * the getters would find these fields still null.
     */
    private val flavorLazyBuxMediaSessionLossIssue = lazy { BuxMediaSessionLossIssue() }

    private val flavorLazyFeedInsertCheckHook = lazy { FeedInsertCheckHook() }

    private val flavorLazyStatusBarColorIssue = lazy { StatusBarColorIssue() }

    private val flavorLazyTtsLoginToastIssue = lazy { TtsLoginToastIssue() }

    private val flavorLazySpeedCheckSettingIssue = lazy { SpeedCheckSettingIssue() }

    private val flavorLazyNoNetworkRetryIssue = lazy { NoNetworkRetryIssue() }

    private val flavorLazyFeedInsertAdsCheck = lazy { FeedInsertAdsCheck() }

    private val flavorLazyTemporaryAbStrategyIssue = lazy { TemporaryAbStrategyIssue() }

    private val flavorLazyPlaybackEventInterceptCheck = lazy { PlaybackEventInterceptCheck() }

    private val flavorLazyCommentPanelLoginGuideHook = lazy { CommentPanelLoginGuideHook() }

    private val flavorLazyFeedTopTabHook = lazy { FeedTopTabHook() }

    private val flavorLazyAudioManagerFrontCheck = lazy { AudioManagerFrontCheck() }

    private val flavorLazyChannelColdStartInterceptIssue = lazy { ChannelColdStartInterceptIssue() }

    private val flavorLazyCommentPanelStyleHook = lazy { CommentPanelStyleHook() }

    private val flavorLazyNetStateChangedIssue = lazy { NetStateChangedIssue() }

    private val flavorLazyTeenagerModeCheckIssue = lazy { TeenagerModeCheckIssue() }

    private val flavorLazyChildModeEntryHook = lazy { ChildModeEntryHook() }

    private val flavorLazyUiModeColorCheck = lazy { UiModeColorCheck() }

    private val flavorLazyXiaoaiTeenModeCheckHook = lazy { EchoboxTeenModeCheckHook() }

    private val flavorLazyDetailAdapterCheck = lazy { DetailAdapterCheck() }

    private val flavorLazySplashWindowBackgroundCheck = lazy { SplashWindowBackgroundCheck() }

    private val flavorLazySecondScreenCheck = lazy { SecondScreenCheck() }

    private val flavorLazyCarSpeedDialogMaskHook = lazy { CarSpeedDialogMaskHook() }

    private val flavorLazyDensityBux06SplashCheck = lazy { DensityBux06SplashCheck() }

    private val flavorLazyCarPlayDestroyCheck = lazy { CarPlayDestroyCheck() }

    private val flavorLazyBackViewAlphaCheck = lazy { BackViewAlphaCheck() }

    private val flavorLazyBackgroundColorCheck = lazy { BackgroundColorCheck() }

    private val flavorLazyAudioFocusReleaseCheck = lazy { AudioFocusReleaseCheck() }

    private val flavorLazyMobileDataSettingCheck = lazy { MobileDataSettingCheck() }

    private val flavorLazyAudioFocusPanelCheck = lazy { AudioFocusPanelCheck() }

    private val flavorLazyTTPlayerDefaultSwitchHook = lazy { TTPlayerDefaultSwitchHook() }

    private val flavorLazyTmallPlayerTypeHook = lazy { NorthmartPlayerTypeHook() }

    private val flavorLazyNetworkAvailabilityHook = lazy { NetworkAvailabilityHook() }

    private val flavorLazyTmallCodecReuseIssue = lazy { TmallCodecReuseIssue() }

    private val flavorLazyNetworkAvailabilityBHook = lazy { NetworkAvailabilityBHook() }

    private val flavorLazyTmallTeenModeCheckHook = lazy { NorthmartTeenModeCheckHook() }

    private val flavorLazySettingsDefaultsIssue = lazy { SettingsDefaultsIssue() }

    private val flavorLazyTmallCrashFallbackIssue = lazy { TmallCrashFallbackIssue() }

    private val flavorLazyGreatwallDestroyCheck = lazy { GreatwallDestroyCheck() }

    private val flavorLazyTeenModeInterceptHook = lazy { TeenModeInterceptHook() }

    private val flavorLazyInputMethodViewCreatedIssue = lazy { InputMethodViewCreatedIssue() }

    private val flavorLazyTmallMonkeyMainThreadIssue = lazy { TmallMonkeyMainThreadIssue() }

    private val flavorLazyMediaKeyEventIssue = lazy { MediaKeyEventIssue() }

    private val flavorLazyTmallMonkeyProfileRouteHook = lazy { NorthmartMonkeyProfileRouteHook() }

    private val flavorLazyAudioFocusPreemptIssue = lazy { AudioFocusPreemptIssue() }

    private val flavorLazyTmallMonkeyToolIssue = lazy { TmallMonkeyToolIssue() }

    private val flavorLazyAudioFocusResumeIssue = lazy { AudioFocusResumeIssue() }

    private val flavorLazyTtPlayerEnableCheck = lazy { TtPlayerEnableCheck() }

    private val flavorLazyGreatWallPlatformCheckHook = lazy { HarborlinePlatformCheckHook() }

    private val flavorLazyXiaoduChannelCheck = lazy { XiaoduChannelCheck() }

    private val flavorLazySearchTabReselectIssue = lazy { SearchTabReselectIssue() }

    private val flavorLazyTeenagerModeSupportCheck = lazy { TeenagerModeSupportCheck() }

    private val flavorLazySearchBarCheck = lazy { SearchBarCheck() }

    private val flavorLazyTeenModeSysCheck = lazy { TeenModeSysCheck() }

    private val flavorLazyAudioFocusDelayIssue = lazy { AudioFocusDelayIssue() }

    private val flavorLazyConfigChangeRestartCheck = lazy { ConfigChangeRestartCheck() }

    private val flavorLazySystemOverlayPlaybackIssue = lazy { SystemOverlayPlaybackIssue() }

    private val flavorLazyScreenSizeResumeCheck = lazy { ScreenSizeResumeCheck() }

    private val flavorLazySystemOverlayResumeIssue = lazy { SystemOverlayResumeIssue() }

    private val flavorLazyDarkModeSwitchCheck = lazy { DarkModeSwitchCheck() }

    private val flavorLazyBuxMediaSessionFocusIssue = lazy { BuxMediaSessionFocusIssue() }

    /**
     * Keyed by flavor name, each value a read-only list built with listOf; ConcurrentHashMap lets
     * any thread call isInWihteList while the map is shared, and it rejects null keys, which the
     * non-null String parameter already rules out.
     */
    lateinit var FLAVOR_MAP: ConcurrentHashMap<String, List<FlavorItem>>

    /**
     * With the two string literals shown, the comparison is false, so none of the assignments
     * below run and FLAVOR_MAP stays uninitialized; isInWihteList then returns false for every
     * call.
     */
    init {
        // The build type is inlined as a constant; the map is only filled for debug builds.
        if ("release" == "debug"){
            // The map has to be assigned before the first put, since every put below reads the
            // lateinit property.
            FLAVOR_MAP = ConcurrentHashMap()
            // Calling .value here forces each listed item to be created during object
            // initialization instead of on a first lookup.
            FLAVOR_MAP["jd"] = listOf(
                getFlavorSpeedCheckSettingIssue(),
                getFlavorTemporaryAbStrategyIssue(),
                getFlavorFeedTopTabHook(),
                getFlavorSettingsDefaultsIssue(),
                flavorLazyTeenagerModeCheckIssue.value
            )
            FLAVOR_MAP["ford"] = listOf(
                flavorLazyCommentPanelStyleHook.value
            )
            // Items already created for an earlier key are reused: the speed-check item in this
            // list is the same object placed in the first list, because its holder returns the
            // cached value.
            FLAVOR_MAP["xiaoai"] = listOf(
                getFlavorSpeedCheckSettingIssue(),
                getFlavorTemporaryAbStrategyIssue(),
                getFlavorFeedTopTabHook(),
                getFlavorChildModeEntryHook(),
                getFlavorSettingsDefaultsIssue(),
                getFlavorDarkModeSwitchCheck(),
                flavorLazyXiaoaiTeenModeCheckHook.value
            )
            // The longest list here still costs one scan per lookup, since any stops at the first
            // item whose class and method equal the frame's.
            FLAVOR_MAP["xiaodu"] = listOf(
                getFlavorSpeedCheckSettingIssue(),
                getFlavorTemporaryAbStrategyIssue(),
                getFlavorSettingsDefaultsIssue(),
                getFlavorFeedTopTabHook(),
                flavorLazyTtPlayerEnableCheck.value,
                flavorLazyXiaoduChannelCheck.value,
                flavorLazyTeenagerModeSupportCheck.value,
                getFlavorDarkModeSwitchCheck(),
                flavorLazyTeenModeSysCheck.value,
                flavorLazyFeedInsertCheckHook.value,
                flavorLazyFeedInsertAdsCheck.value,
                flavorLazyConfigChangeRestartCheck.value,
                flavorLazyScreenSizeResumeCheck.value,
                flavorLazyTtsLoginToastIssue.value,
                flavorLazyCommentPanelLoginGuideHook.value,
                flavorLazyChannelColdStartInterceptIssue.value
            )
            // The player-switch item placed here is the same instance that a later key's list
            // holds, so a frame matching it is accepted under both keys.
            FLAVOR_MAP["greatwall"] = listOf(
                flavorLazyMobileDataSettingCheck.value,
                getFlavorTTPlayerDefaultSwitchHook(),
                flavorLazyGreatwallDestroyCheck.value
            )
            // Order inside a list changes only how soon any stops, never the Boolean result.
            FLAVOR_MAP["tmall"] = listOf(
                getFlavorChildModeEntryHook(),
                getFlavorDetailAdapterCheck(),
                getFlavorSpeedCheckSettingIssue(),
                getFlavorTemporaryAbStrategyIssue(),
                getFlavorFeedTopTabHook(),
                flavorLazyTmallPlayerTypeHook.value,
                getFlavorSettingsDefaultsIssue(),
                getFlavorDarkModeSwitchCheck(),
                flavorLazyTmallCodecReuseIssue.value,
                flavorLazyTmallTeenModeCheckHook.value,
                flavorLazyTmallCrashFallbackIssue.value,
                flavorLazyTeenModeInterceptHook.value,
                flavorLazyTmallMonkeyMainThreadIssue.value,
                flavorLazyTmallMonkeyProfileRouteHook.value,
                flavorLazyTmallMonkeyToolIssue.value
            )
            // A flavor whose list has a single item accepts only frames from that item's class and
            // method.
            FLAVOR_MAP["tcl"] = listOf(
                getFlavorSpeedCheckSettingIssue()
            )
            FLAVOR_MAP["viomi"] = listOf(
                getFlavorSpeedCheckSettingIssue()
            )
            FLAVOR_MAP["haier"] = listOf(
                getFlavorSpeedCheckSettingIssue(),
                getFlavorTemporaryAbStrategyIssue()
            )
            FLAVOR_MAP["mijia"] = listOf(
                getFlavorSpeedCheckSettingIssue()
            )
            FLAVOR_MAP["bux"] = listOf(
                getFlavorSpeedCheckSettingIssue(),
                getFlavorDetailAdapterCheck(),
                flavorLazyInputMethodViewCreatedIssue.value,
                flavorLazyMediaKeyEventIssue.value,
                flavorLazyAudioFocusPreemptIssue.value,
                flavorLazyAudioFocusResumeIssue.value,
                flavorLazyNetworkAvailabilityHook.value,
                flavorLazyNetworkAvailabilityBHook.value,
                flavorLazySearchTabReselectIssue.value,
                flavorLazySearchBarCheck.value,
                flavorLazyAudioFocusDelayIssue.value
            )
            // Several keys share the platform-check item from its getter, so a frame matching it
            // is accepted under each of them.
            FLAVOR_MAP["bux05"] = listOf(
                getFlavorGreatWallPlatformCheckHook()
            )
            FLAVOR_MAP["bux06"] = listOf(
                getFlavorSplashWindowBackgroundCheck(),
                getFlavorDensityBux06SplashCheck(),
                getFlavorBackgroundColorCheck(),
                flavorLazyAudioFocusPanelCheck.value,
                getFlavorGreatWallPlatformCheckHook()
            )
            // Same items as the previous list minus the audio-panel item, so a frame from that
            // item's class and method is accepted under the previous key but not under this one.
            FLAVOR_MAP["bux07"] = listOf(
                getFlavorSplashWindowBackgroundCheck(),
                getFlavorDensityBux06SplashCheck(),
                getFlavorBackgroundColorCheck(),
                getFlavorGreatWallPlatformCheckHook()
            )
            // Mixes getter-backed shared items with items that only this key's list holds.
            FLAVOR_MAP["bux10"] = listOf(
                flavorLazySystemOverlayPlaybackIssue.value,
                flavorLazySystemOverlayResumeIssue.value,
                getFlavorGreatWallPlatformCheckHook(),
                flavorLazyBuxMediaSessionFocusIssue.value,
                flavorLazyBuxMediaSessionLossIssue.value,
                flavorLazyNoNetworkRetryIssue.value,
                flavorLazyPlaybackEventInterceptCheck.value,
                flavorLazyStatusBarColorIssue.value,
                flavorLazyAudioManagerFrontCheck.value,
                flavorLazyNetStateChangedIssue.value,
                flavorLazyUiModeColorCheck.value,
                getFlavorTTPlayerDefaultSwitchHook()
            )
            // This key and the next map to lists holding only the shared dialog-mask item, so they
            // answer the same for every caller.
            FLAVOR_MAP["anbofu"] = listOf(
                getFlavorCarSpeedDialogMaskHook()
            )
            FLAVOR_MAP["huayang"] = listOf(
                getFlavorCarSpeedDialogMaskHook()
            )
            // Extends the dialog-mask list of the two keys above with one more item, so frames
            // matching either item pass for this key.
            FLAVOR_MAP["harman"] = listOf(
                getFlavorCarSpeedDialogMaskHook(),
                flavorLazyBackViewAlphaCheck.value
            )
            // Last key filled; this object does not modify the map again after init, so later
            // lookups see a fixed set of flavors.
            FLAVOR_MAP["a08"] = listOf(
                flavorLazySecondScreenCheck.value,
                flavorLazyCarPlayDestroyCheck.value,
                flavorLazyAudioFocusReleaseCheck.value
            )
        }
    }
}
