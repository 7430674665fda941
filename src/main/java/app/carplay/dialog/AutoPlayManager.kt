package app.carplay.dialog

import app.monitor.core.AppSettings
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect

object AutoPlayManager {
    private const val TAG = "AutoPlayManager"
    private const val ENABLE_MASK = 1
    private const val COMMENT_MASK = 2
    private const val ENTER_AD_MASK_PAGE_MASK = 64
    private const val LIST_NO_MORE_MASK = 256
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** Held while the state is changed. */
    @JvmField
    val lock = Any()

    /** The bits that hold auto-play off; 0 lets it run. */
    @JvmField
    @Volatile
    var state: Int

    @JvmStatic
    fun isEnabled(): Boolean {
        Logger.d(TAG, "read state, mState = " + state)
        // Auto-play runs only when no bit is set, so the user setting, an expanded comment, an ad
        // mask page or an exhausted list each block it on their own.
        return state == 0
    }

    @JvmStatic
    fun isSettingEnabled(): Boolean {
        // Reflects only the user's setting bit; transient states such as an expanded comment do
        // not affect it.
        return state and ENABLE_MASK != ENABLE_MASK
    }

    @JvmStatic
    fun enable() {
        synchronized(lock) {
            state = state and ENABLE_MASK.inv()
            // Bit 4 and the transient bits are cleared before saving so they never survive a
            // restart.
            failSafeSettingToken.set(state and (4 or COMMENT_MASK or ENTER_AD_MASK_PAGE_MASK or LIST_NO_MORE_MASK).inv())
            Logger.d(TAG, "settings is enable, mState=$state")
        }
    }

    @JvmStatic
    fun disable() {
        synchronized(lock) {
            state = state or ENABLE_MASK
            failSafeSettingToken.set(state and (4 or COMMENT_MASK or ENTER_AD_MASK_PAGE_MASK or LIST_NO_MORE_MASK).inv())
            Logger.d(TAG, "settings is disable, mState=$state")
        }
    }

    @JvmStatic
    fun onCommentExpanded() {
        synchronized(lock) {
            state = state or COMMENT_MASK
            Logger.d(TAG, "comment is expand, mState=$state")
        }
    }

    @JvmStatic
    fun onExitListHasMore() {
        synchronized(lock) {
            // Clears only the list bit, so other blocking bits still hold auto-play off.
            state = state and LIST_NO_MORE_MASK.inv()
            Logger.d(TAG, "exit, list has more, mState=$state")
        }
    }

    @JvmStatic
    fun onEnterListNoMore() {
        synchronized(lock) {
            state = state or LIST_NO_MORE_MASK
            Logger.d(TAG, "enter list no more, mState=$state")
        }
    }

    @JvmStatic
    fun enterAdMaskPage() {
        synchronized(lock) {
            state = state or ENTER_AD_MASK_PAGE_MASK
            Logger.d(TAG, "enter ad mask page, mState=$state")
        }
    }

    @JvmStatic
    fun onExitAdMaskPage() {
        synchronized(lock) {
            state = state and ENTER_AD_MASK_PAGE_MASK.inv()
            Logger.d(TAG, "exit ad mask page, mState=$state")
        }
    }

    // Persisted auto-play state; bit 4 and the transient bits are cleared before it is saved
    private val failSafeSettingToken
        get() = AppSettings.getInstance().autoPlay

    init {
        // The saved value is restored without transient bits, which belong to the previous run.
        state = failSafeSettingToken.get() and (COMMENT_MASK or ENTER_AD_MASK_PAGE_MASK or LIST_NO_MORE_MASK).inv()
    }
}
