/*
 * Tracks the play mode as a bit set, where each setter resets to the base value 64 and then adds
 * one flag. modeToName turns a mode into a name by testing the flags in a fixed priority order.
 * saveMode keeps one copy, which getModeName(true) names until clearSavedMode resets it.
 */
package ui.clicks.mode

import com.meituan.robust.ChangeQuickRedirect

/**
 * 播放模式跟踪器
 * 将自动播放模式作为最高优先级
 */
class PlayModeTracker {

    /**
     * 播放模式记录
     */
    @JvmField
    var mode = 64
    private var savedMode = 0  // 保存的模式
    private var hasSavedMode: Boolean = false

    /**
     * 设置为自动模式
     * 自动模式是最高优先级，会覆盖其他所有模式
     */
    fun setAutoMode() {
        // Resetting to 64 first drops any earlier flag, giving 64 or 16 = 80, named "auto".
        mode = 64
        mode = mode or 16   // 自动播放
    }

    /**
     * 清除保存的模式
     */
    fun clearSavedMode() {
        savedMode = 0
        hasSavedMode = false
    }

    /**
     * 获取当前模式的显示名称
     */
    fun getCurrentModeName(): String {
        return getModeName()
    }

    /**
     * 获取模式名称，withSaved为true且有保存的模式时返回保存的模式名称
     */
    fun getModeName(withSaved: Boolean = false): String {
        return if (withSaved && hasSavedMode) {
            modeToName(savedMode)
        } else {
            modeToName(mode)
        }
    }

    fun modeToName(targetMode: Int): String {
        return when {
            // Auto is tested first, so it wins whenever its bit is set. Plain 64 reaches "click"
            // only when no lower flag is set, and 0 gives an empty name.
            targetMode and 0b010000 > 0 -> "auto"
            targetMode and 0b100000 > 0 -> "loop"
            targetMode and 0b000001 > 0 -> "voice_pre"
            targetMode and 0b000010 > 0 -> "voice_next"
            targetMode and 0b000100 > 0 -> "slide_up"
            targetMode and 0b001000 > 0 -> "slide_down"
            targetMode and 0b1000000 > 0 -> "click"
            else -> ""
        }
    }

    /**
     * 设置为单曲循环模式
     */
    fun setLoopMode() {
        // 64 or 32 = 96, named "loop".
        mode = 64
        mode = mode or 32   // 循环播放
    }

    /**
     * Voice "previous": 64 or 1 = 65, named "voice_pre".
     */
    fun reportPlayPrev() {
        mode = 64
        mode = mode or 1
    }

    /**
     * 保存当前模式
     */
    fun saveMode() {
        savedMode = mode
        hasSavedMode = true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
