/*
 * Decides where an auto-play action leads once the player is Preparing. It goes either to Paused,
 * or to Playing with the duration and progress carried by the action. Which branch runs depends on
 * shared controller state and a speed-settings check, both read at the moment of the call.
 */
package app.flow.reducer

import app.flow.reducer.PlayerAction.AutoPlayAction
import app.flow.reducer.PlayerEvent.EnterPaused
import app.flow.reducer.PlayerEvent.StartToPlay
import app.flow.reducer.PlayerState.Paused
import app.flow.reducer.PlayerState.Playing
import app.flow.reducer.PlayerState.Preparing
import app.speed.monitor.SpeedSettingsMonitor
import com.ss.android.ugc.aweme.app.AwemeApplication
import statemachine.StateMachineBuilder
import statemachine.Transition

class ExitHandler(private val transitions: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<Preparing>) :
	(Preparing, AutoPlayAction) -> Transition<PlayerState, PlayerEvent> {

	override fun invoke(p1: Preparing, p2: AutoPlayAction) = when {
		PlayerController.pauseWhenPrepared || SpeedSettingsMonitor.checkSpeedSetting(AwemeApplication.getApplication()) -> transitions.transitionTo(
			p1,
			Paused,
			EnterPaused
		)
		else -> transitions.transitionTo(
			p1,
			Playing,
			StartToPlay(p2.duration, p2.currentProgress)
		)
	}
}
