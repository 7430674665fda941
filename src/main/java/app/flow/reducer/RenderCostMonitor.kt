/*
 * Logs how long each start, restart or replay takes to reach its first rendered frame. It also
 * logs a running average over all first frames this instance has seen.
 */
package app.flow.reducer

import android.os.SystemClock
import com.bytedance.common.utility.Logger
import statemachine.StateMachine

class RenderCostMonitor: TransitionListener {

    private var renderStartTime = 0L
    private var renderCount = 0
    private var totalRenderCost = 0L

    override fun onTransition(transition: StateMachine.Transition<PlayerState, PlayerAction, PlayerEvent>) {
        val event = transition.event
        when (event) {
            PlayerEvent.StartPreparing,
            PlayerEvent.NextPreparing,
            PlayerEvent.Restart,
            PlayerEvent.PlayAgain -> {
                renderStartTime = SystemClock.uptimeMillis()
            }
            is PlayerEvent.FirstFrameRendered -> {
                val current = SystemClock.uptimeMillis()
                // If FirstFrameRendered arrives before any start event, renderStartTime is still 0
                // and the cost equals the whole uptime.
                val cost = current - renderStartTime
                ++renderCount
                totalRenderCost += cost
                // The average uses integer division, so a total of 1000 over 3 renders logs 333.
                Logger.i(
                    "VideoPlayFlow",
                    "render cost time = $cost, average = ${totalRenderCost / renderCount}"
                )
            }
            else -> {
            }
        }
    }
}
