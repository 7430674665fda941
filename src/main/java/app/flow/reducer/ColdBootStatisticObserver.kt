/*
 * Reports how long after launch the player took to become prepared and to render its first frame,
 * by listening to player state-machine transitions. onTransition sends each metric only after the
 * shared ColdBootGate lets it through, and the gate lets each one through a single time by
 * flipping a companion flag. Each report carries the player type and two video-cache flags. A
 * first frame, or an error that gets through a gate, ends observation through finishObserving,
 * while a prepare event alone keeps the observer listening.
 */
package app.flow.reducer

import app.feed.cache.FeedCacheVideoSettings
import app.launch.LaunchTimer
import app.monitor.core.AppSettings
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import common.util.AdUtils
import statemachine.StateMachine

import org.json.JSONException
import org.json.JSONObject

class ColdBootStatisticObserver : TransitionListener {

    val tag = "ColdBootStatisticObserver"

    override fun onTransition(transition: StateMachine.Transition<PlayerState, PlayerAction, PlayerEvent>) {
        // When PatchProxy reports the call as supported, the handler returns at once and none of
        // the reporting below runs; finishObserving and both gate methods open with the same
        // guard.
        if (PatchProxy.proxy(arrayOf<Any>(transition), this, changeQuickRedirect, false, 18280).isSupported) {
            return
        }
        val event = transition.event
        // A prepared event is reported once and always returns here, but it does not unregister,
        // so the first frame can still be measured.
        if (event == PlayerEvent.PlayerPrepared) {
            if (GATE.consumePrepare()) {
                // The logged value and the reported time each read the clock separately, so they
                // can differ slightly; for example startTime 1000 and a clock of 3400 give 2400.
                Logger.d(tag, "cold boot prepared : ${System.currentTimeMillis() - LaunchTimer.startTime}")
                try {
                    val extra = JSONObject()
                    extra.put("player_type", PlayerController.getTypeName())
                    extra.put("feed_cache_video_enable", if (FeedCacheVideoSettings.isCacheEnabled) 1 else 0)
                    extra.put("cold_boot_has_video_cache", if (FeedCacheVideoSettings.shouldSkipClear) 1 else 0)
                    val jsonObj = JSONObject()
                    jsonObj.put("time", System.currentTimeMillis() - LaunchTimer.startTime)
                    AdUtils.logMonitorEvent(
                        "cold_boot_prepare_time",
                        extra,
                        jsonObj,
                        null
                    )
                } catch (e: JSONException) {
                    // The gate is already consumed before the JSON is built, so a failure here
                    // drops this metric for good.
                    Logger.e(tag, "record cold boot prepare failed ${e.stackTrace}")
                }
            }
            return
        }
        when (event) {
            is PlayerEvent.FirstFrameRendered -> {
                if (GATE.consumeFirstFrame()) {
                    Logger.d(tag, "cold boot first frame: ${System.currentTimeMillis() - LaunchTimer.startTime}")
                    try {
                        val extra = JSONObject()
                        extra.put("player_type", PlayerController.getTypeName())
                        extra.put("feed_cache_video_enable", if (FeedCacheVideoSettings.isCacheEnabled) 1 else 0)
                        extra.put("cold_boot_has_video_cache", if (FeedCacheVideoSettings.shouldSkipClear) 1 else 0)
                        val jsonObj = JSONObject()
                        jsonObj.put("time", System.currentTimeMillis() - LaunchTimer.startTime)
                        AdUtils.logMonitorEvent(
                            "cold_boot_first_frame_time",
                            extra,
                            jsonObj,
                            null
                        )
                    } catch (e: JSONException) {
                        Logger.e(tag, "record cold boot prepare failed ${e.stackTrace}")
                    }
                    // Runs even when building the JSON failed, so observation still ends after the
                    // first frame.
                    finishObserving()
                }
            }
            is PlayerEvent.ErrorHappen -> {
                // The || short-circuits: while the prepare gate is still open only it is consumed
                // and the first-frame flag stays true, and either way one error report is sent and
                // observation ends; once both gates are spent, errors are ignored.
                if (GATE.consumePrepare() || GATE.consumeFirstFrame()) {
                    try {
                        val extra = JSONObject()
                        extra.put("player_type", PlayerController.getTypeName())
                        extra.put("feed_cache_video_enable", if (FeedCacheVideoSettings.isCacheEnabled) 1 else 0)
                        extra.put("cold_boot_has_video_cache", if (FeedCacheVideoSettings.shouldSkipClear) 1 else 0)
                        AdUtils.logMonitorEvent(
                            "cold_boot_cache_video_start_error",
                            extra,
                            null,
                            null
                        )
                    } catch (e: JSONException) {
                        Logger.e(tag, "record cold boot prepare failed ${e.stackTrace}")
                    }
                    finishObserving()
                    return
                }
            }
            else -> {
            }
        }
    }

    fun finishObserving() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18281).isSupported) {
            return
        }
        // Runs on every finish, whether it was reached through a first frame or an error.
        AppSettings.getInstance().getShouldSkipClearVideoCaches().set(false)
        PlayerController.removeObservers(this)
    }

    /**
     * These flags are shared by all observer instances; true means the metric is still pending,
     * and the gate sets it to false when claimed.
     */
    companion object {
        @JvmField
        var prepareReported = true
        @JvmField
        var firstFrameReported = true
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val GATE = ColdBootGate()
    }

    /**
     * Each consume method returns true on its first call while its flag is true and false
     * afterwards; for example consumePrepare() gives true, then false on every later call.
     */
    class ColdBootGate {
        fun consumePrepare(): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18275)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return if (prepareReported) {
                prepareReported = false
                true
            } else {
                false
            }
        }

        fun consumeFirstFrame(): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18276)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return if (firstFrameReported) {
                firstFrameReported = false
                true
            } else {
                false
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
