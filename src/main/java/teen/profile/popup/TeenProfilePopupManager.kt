/*
 * Decides when to open the teen profile edit screen for an account with no birthday and
 * rate-limits it per account. All state sits in static companion fields. tryShow exits unless teen
 * mode and the server guide config are on. When the account tag changes, it clears isShown and
 * reruns checkConditions, which compares the stored show count and last show time against
 * minIntervals. If showing is allowed, user info has been fetched and the birthday is empty, it
 * records the show and registers a DialogCallback with DialogNegotiator, which opens the edit
 * activity when that callback's onShow runs.
 */
package teen.profile.popup

import android.text.TextUtils
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import app.launch.DialogNegotiator
import app.settings.SettingsCenter
import app.config.network.TeenProfileEditGuideConfig
import app.teen.mode.TeenModePrefs
import app.teen.mode.cache.TeenCache
import app.ui.error.SharedPrefsHelper
import app.util.errors.ErrorUtils
import com.ss.android.ugc.aweme.teen.profile.edit.view.TeenProfileEditActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TeenProfilePopupManager private constructor() {
    companion object {

        /**
         * Robust patch hook; methods whose patch reports isSupported return early or return the
         * patch's result.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = TeenProfilePopupManager()

        /**
         * Set once the dialog is registered for the current uidTag and cleared only when the tag
         * changes, so within one process each tag registers at most once.
         */
        @JvmField
        var isShown: Boolean = false

        /**
         * Recomputed only when the account tag changes, so it is not re-evaluated against time
         * while the same account stays active.
         */
        @JvmField
        var shouldShow = false

        /**
         * Read once, when the companion is initialised; later server changes are not picked up by
         * this field.
         */
        @JvmField
        var guideConfig: TeenProfileEditGuideConfig =
            SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).teenProfileEditGuideConfig

        // Minimum wait before showing again, by number of times already shown: 3 days, then 7 days
        @JvmField
        val defaultIntervals = listOf(
            3L * 24 * 60 * 60 * 1000,
            7L * 24 * 60 * 60 * 1000,
            7L * 24 * 60 * 60 * 1000
        )

        /**
         * Indexed by the stored show count minus one in checkConditions.
         */
        @JvmField
        var minIntervals: List<Long> = defaultIntervals

        /**
         * Starts empty, so the first tryShow with a non-empty tag counts as a change and runs
         * checkConditions.
         */
        @JvmField
        var uidTag: String = ""

        init {
            Logger.d("TeenProfilePopup", "manager init() TeenProfileEditGuidSettings = $guideConfig ")
            guideConfig.intervalList?.let {
                // A null or empty server list keeps the defaults.
                minIntervals = it.takeIf { it != null && it.isEmpty().not() } ?: minIntervals
            }
        }
    }

    fun isMissBirthdayInfo(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21667)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Logged-in users are checked by their account birthday; otherwise the cached device teen
        // profile is used, and a null profile also counts as missing.
        val birthday = if (UserManager.inst().isLogin) {
            UserManager.inst().curUser.birthday
        } else TeenCache.deviceTeen?.birthday
        return TextUtils.isEmpty(birthday)
    }

    fun tryShow() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21664).isSupported) return
        if (!TeenModePrefs.isTeenModeOn()) return
        if (guideConfig.enable.not()) return
        val uid = getUidTag()
        if (uid != uidTag) {
            Logger.d("TeenProfilePopup", "manager tryShow() uidTag changed old = $uidTag new = $uid")
            isShown = false
            uidTag = uid

            checkConditions(uid)
        }
        // Builds its message by calling isMissBirthdayInfo on every pass, even when nothing will
        // be shown.
        Logger.d("TeenProfilePopup", "manager tryShow() canShow $shouldShow , isShown $isShown, TeenUserAccount.isPulledUserInfo ${TeenCache.fetched} , isMissBirthdayInfo() ${isMissBirthdayInfo()}")
        if (shouldShow && isShown.not()) {
            // Until TeenCache.fetched is true nothing happens and isShown stays false, so a later
            // tryShow can still show.
            if (TeenCache.fetched && isMissBirthdayInfo()) {
                Logger.d("TeenProfilePopup", "manager tryShow() real call")
                isShown = true
                // Count and time are keyed by uid and stored before the dialog is registered;
                // checkConditions reads them on the next tag change.
                SharedPrefsHelper(GlobalContext.getContext(), "keva_repo_profile_component").apply {
                    putInt("birthday_picker_shown_times" + uid, getInt("birthday_picker_shown_times" + uid, 0) + 1)
                    putLong("birthday_picker_last_show_time" + uid, System.currentTimeMillis())
                }
                onFirstTeenProfile()
            }
        }
    }

    private fun getUidTag(): String {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21665)
        if (result.isSupported) {
            return result.result as String
        }
        // Logged-out devices share one fixed tag, so their count and time are tracked together.
        return if (UserManager.inst().isLogin) UserManager.inst().curUserId else "device_teen_tag"
    }

    private fun checkConditions(uid: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 21668).isSupported) return
        val currentTime = System.currentTimeMillis()
        // A negative stored count is clamped to 0 and handled as a first show.
        var shownTimes = SharedPrefsHelper(GlobalContext.getContext(), "keva_repo_profile_component").getInt("birthday_picker_shown_times" + uid, 0)
            .takeIf { it >= 0 } ?: 0

        if (shownTimes == 0) {
            shouldShow = true
            Logger.d("TeenProfilePopup", "manager checkConditions() firstTime")
        } else {
            val lastTime =
                SharedPrefsHelper(GlobalContext.getContext(), "keva_repo_profile_component").getLong("birthday_picker_last_show_time" + uid, currentTime)
            val interval = currentTime - lastTime
            // Beyond the end of the list the last interval keeps applying
            val minInterval = minIntervals[if (shownTimes > minIntervals.size) minIntervals.size - 1 else shownTimes - 1]
            // With the default list: shownTimes 1 uses index 0 (3 days) and 3 uses index 2.
            // shownTimes 5 exceeds size 3, so it also uses index 2 (7 days).
            shouldShow = interval >= minInterval
            Logger.d(
                "TeenProfilePopup",
                "manager checkConditions() uidTag $uid canShow $shouldShow , shownTimes $shownTimes, interval $interval , minInterval $minInterval, lastShowTime ${formatTime(lastTime)}"
            )
        }
    }

    private fun formatTime(time: Long): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(time), this, changeQuickRedirect, false, 21666)
        if (result.isSupported) {
            return result.result as String
        }
        // Used only to make the last show time readable in the debug log.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(time))
    }

    private fun onFirstTeenProfile() {
        ErrorUtils.logDebug("TeenProfilePopup", "onFirstTeenProfile")
        // Display timing is left to DialogNegotiator; the edit screen opens only when the
        // negotiator calls onShow.
        DialogNegotiator.registerDialog(DialogCallback())
    }

    class DialogCallback : DialogNegotiator.DialogRegistry {
        override val tag: DialogNegotiator.DialogTag get() = DialogNegotiator.DialogTag.TEEN_AGE_EDIT_DIALOG_TAG

        /**
         * Returns null unless patched, so no conflicting dialog tag is declared.
         */
        override val conflictTag: DialogNegotiator.DialogTag? get() {
            val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21663)
            if (result.isSupported) {
                return result.result as DialogNegotiator.DialogTag?
            }
            return null
        }

        override fun onShow() {
            if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 21662).isSupported) return

            // Launches with the application-wide context from GlobalContext, not with an activity.
            TeenProfileEditActivity.LAUNCHER.launch(GlobalContext.getContext())
            instance

        }
    }
}
