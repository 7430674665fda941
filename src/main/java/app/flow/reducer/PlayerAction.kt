/*
 * Defines the closed set of actions the player state machine carries with its transitions.
 * Argument-free actions are singleton objects compared by identity. Actions with fields override
 * equals and hashCode field by field in the usual 31-multiplier style, so two instances built from
 * the same values compare equal. Each toString returns a short label that appears in transition
 * log lines; only AutoPlayAction, ResumeAction, PauseAction, StopAction and RedirectAction include
 * their fields. Several overrides first consult PatchProxy and return its result when it reports
 * support.
 */
package app.flow.reducer

import app.video.model.PlayAddr
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

sealed class PlayerAction {

    /**
     * Consumed by PlayFlowHandler, which loads model into the URL source and starts the player at
     * startFromPosition.
     */
    class PlayAction constructor(
            val model: PlayAddr,
            val startFromPosition: Int
    ): PlayerAction() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            // When PatchProxy reports support, its boxed result is cast and returned in place of
            // the comparison below.
            val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 18315)
            if (result.isSupported) {
                return result.result as Boolean
            }
            if (this === other) return true
            if (other !is PlayAction) return false

            if (model != other.model) return false
            if (startFromPosition != other.startFromPosition) return false

            return true
        }

        override fun hashCode(): Int {
            val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18314)
            if (patchResult.isSupported) {
                return patchResult.result as Int
            }
            // Example: a model hashing to 7 with startFromPosition 500 gives 31 * 7 + 500 = 717.
            var result = model?.hashCode() ?: 0
            result = 31 * result + startFromPosition
            return result
        }

        override fun toString(): String {
            // Omits model and position, so logs show only the label.
            return "Play"
        }
    }
    /**
     * Singleton: every ReleaseAction reference is the same instance.
     */
    object ReleaseAction: PlayerAction() {
        override fun toString(): String {
            return "Release"
        }
    }
    object CompleteAction: PlayerAction() {
        override fun toString(): String {
            return "Complete"
        }
    }

    object PlayerPreparedAction: PlayerAction() {
        override fun toString(): String {
            return "PlayerPrepared"
        }
    }

    /**
     * Carries whether the first frame was rendered; equals and hashCode here skip the PatchProxy
     * check.
     */
    class FirstFrameAction constructor(
            val rendered: Boolean
    ): PlayerAction() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FirstFrameAction) return false

            if (rendered != other.rendered) return false

            return true
        }

        override fun hashCode(): Int {
            // Matches equals: true hashes to 1 and false to 0, so equal instances share a hash.
            return if (rendered) 1 else 0
        }

        override fun toString(): String {
            return "FirstFrameRendered"
        }
    }

    /**
     * EnterBufferAction and LeaveBufferAction are separate singletons, so the start and end of
     * buffering stay distinct.
     */
    object EnterBufferAction: PlayerAction() {
        override fun toString(): String {
            return "EnterBuffer"
        }
    }
    object LeaveBufferAction: PlayerAction() {
        override fun toString(): String {
            return "LeaveBuffer"
        }
    }

    class AutoPlayAction constructor(
            val duration: Int,
            val currentProgress: Int
    ): PlayerAction() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AutoPlayAction) return false

            if (duration != other.duration) return false
            if (currentProgress != other.currentProgress) return false

            return true
        }

        override fun hashCode(): Int {
            val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18305)
            if (patchResult.isSupported) {
                return patchResult.result as Int
            }
            // AutoPlayAction(duration = 10000, currentProgress = 2500) hashes to 31 * 10000 + 2500
            // = 312500.
            var result = duration
            result = 31 * result + currentProgress
            return result
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18306)
            if (result.isSupported) {
                return result.result as String
            }
            // Example output: Auto(duration=10000, currentProgress=2500).
            return StringBuilder().append("Auto(duration=").append(duration)
                    .append(", currentProgress=").append(currentProgress)
                    .append(")").toString()
        }
    }

    /**
     * No equals or hashCode override, so two ErrorActions wrapping the same reason are distinct
     * and compare by identity.
     */
    class ErrorAction constructor(
            val reason: Exception
    ): PlayerAction() {

        override fun toString(): String {
            return "Error"
        }
    }

    /**
     * notifyUI is part of equality, so a resume that notifies and one that does not are different
     * actions even at the same progress.
     */
    class ResumeAction constructor(
            val notifyUI: Boolean,
            val duration: Int,
            val currentProgress: Int
    ): PlayerAction() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResumeAction) return false

            if (notifyUI != other.notifyUI) return false
            if (duration != other.duration) return false
            if (currentProgress != other.currentProgress) return false

            return true
        }

        override fun hashCode(): Int {
            val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18325)
            if (patchResult.isSupported) {
                return patchResult.result as Int
            }
            // notifyUI=true, duration=2, currentProgress=3 gives 31 * (31 * 1 + 2) + 3 = 1026.
            var result = if (notifyUI) 1 else 0
            result = 31 * result + duration
            result = 31 * result + currentProgress
            return result
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18326)
            if (result.isSupported) {
                return result.result as String
            }
            return StringBuilder().append("Resume(")
                    .append("notifyUI=").append(notifyUI).append(", ")
                    .append("duration=").append(duration).append(", ")
                    .append("currentProgress=").append(currentProgress)
                    .append(")")
                    .toString()
        }
    }

    /**
     * PauseAction with notifyUI true and false are unequal, and hashCode maps them to 1 and 0.
     */
    class PauseAction constructor(
            val notifyUI: Boolean
    ): PlayerAction() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PauseAction) return false

            if (notifyUI != other.notifyUI) return false

            return true
        }

        override fun hashCode(): Int {
            return if (notifyUI) 1 else 0
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18311)
            if (result.isSupported) {
                return result.result as String
            }
            return StringBuilder().append("Pause(notifyUI=")
                    .append(notifyUI)
                    .append(")").toString()
        }
    }

    /**
     * reset defaults to false, so StopAction() and StopAction(false) are equal.
     */
    class StopAction constructor(
            val reset: Boolean = false
    ): PlayerAction() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StopAction) return false

            if (reset != other.reset) return false

            return true
        }

        override fun hashCode(): Int {
            return if (reset) 1 else 0
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18328)
            if (result.isSupported) {
                return result.result as String
            }
            // Produces, for example, Stop(reset=true) when no PatchProxy result is supplied.
            return StringBuilder().append("Stop(reset=")
                    .append(reset)
                    .append(")")
                    .toString()
        }
    }

    /**
     * Carries a resolved URL with its codec flag and start position; PlayFlowHandler plays it
     * directly without calling the URL source's applyModel.
     */
    class RedirectAction constructor(
            val url: String,
            val isH265: Boolean,
            val startFromPosition: Int
    ): PlayerAction() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 18320)
            if (result.isSupported) {
                return result.result as Boolean
            }
            if (this === other) return true
            if (other !is RedirectAction) return false

            if (url != other.url) return false
            if (isH265 != other.isH265) return false
            if (startFromPosition != other.startFromPosition) return false

            return true
        }

        override fun hashCode(): Int {
            val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18319)
            if (patchResult.isSupported) {
                return patchResult.result as Int
            }
            // url, isH265 (as 1 or 0) and startFromPosition are folded in that order, matching the
            // fields equals compares.
            var result = url.hashCode()
            result = 31 * result + (if (isH265) 1 else 0)
            result = 31 * result + startFromPosition
            return result
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18321)
            if (result.isSupported) {
                return result.result as String
            }
            return StringBuilder().append("Redirect(url=").append(url)
                    .append(", isH265=").append(isH265)
                    .append(", startFromPosition=").append(startFromPosition)
                    .append(")")
                    .toString()
        }
    }
}
