package app.carplay.dialog

import app.monitor.core.AppSettings
import com.bytedance.common.utility.Logger

object AutoPlayManager {
    private const val TAG = "AutoPlayManager"
    private const val ENABLE_MASK = 1
    private const val COMMENT_MASK = 2
    private const val ENTER_AD_MASK_PAGE_MASK = 64
    private const val LIST_NO_MORE_MASK = 256
    private val mLock = Any()

    @Volatile
    private var mState: Int

    fun isEnabled(): Boolean {
        Logger.d(TAG, "read state, mState = " + mState)
        // Auto-play runs only when no bit is set, so the user setting, an expanded comment, an ad
        // mask page or an exhausted list each block it on their own.
        return mState == 0
    }

    fun isSettingEnabled(): Boolean {
        // Reflects only the user's setting bit; transient states such as an expanded comment do
        // not affect it.
        return mState and ENABLE_MASK != ENABLE_MASK
    }

    fun enable() {
        synchronized(mLock) {
            mState = mState and ENABLE_MASK.inv()
            // Bit 4 is cleared before saving so it never survives a restart; the other bits,
            // including transient ones, are persisted as they stand.
            failSafeSettingToken.set(mState and 4.inv())
            Logger.d(TAG, "settings is enable, mState=$mState")
        }
    }

    fun disable() {
        synchronized(mLock) {
            mState = mState or ENABLE_MASK
            failSafeSettingToken.set(mState and 4.inv())
            Logger.d(TAG, "settings is disable, mState=$mState")
        }
    }

    fun onCommentExpanded() {
        synchronized(mLock) {
            mState = mState or COMMENT_MASK
            Logger.d(TAG, "comment is expand, mState=$mState")
        }
    }

    fun onExitListHasMore() {
        synchronized(mLock) {
            // Clears only the list bit, so other blocking bits still hold auto-play off.
            mState = mState and LIST_NO_MORE_MASK.inv()
            Logger.d(TAG, "exit, list has more, mState=$mState")
        }
    }

    fun onEnterListNoMore() {
        synchronized(mLock) {
            mState = mState or LIST_NO_MORE_MASK
            Logger.d(TAG, "enter list no more, mState=$mState")
        }
    }

    fun enterAdMaskPage() {
        synchronized(mLock) {
            mState = mState or ENTER_AD_MASK_PAGE_MASK
            Logger.d(TAG, "enter ad mask page, mState=$mState")
        }
    }

    fun onExitAdMaskPage() {
        synchronized(mLock) {
            mState = mState and ENTER_AD_MASK_PAGE_MASK.inv()
            Logger.d(TAG, "exit ad mask page, mState=$mState")
        }
    }

    // Persisted auto-play state; bit 4 is cleared before it is saved
    private val failSafeSettingToken
        get() = AppSettings.getInstance().autoPlay

    init {
        // The saved value is restored as is, so transient bits saved with it stay set until their
        // exit calls run.
        mState = failSafeSettingToken.get()
    }
}
