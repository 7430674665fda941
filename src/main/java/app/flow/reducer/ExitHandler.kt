package app.flow.reducer

import app.flow.reducer.PlayerAction.AutoPlayAction
import app.flow.reducer.PlayerEvent.PauseEvent
import app.flow.reducer.PlayerEvent.StartToPlay
import app.flow.reducer.PlayerState.Paused
import app.flow.reducer.PlayerState.Playing
import app.flow.reducer.PlayerState.Preparing
import app.speed.monitor.SpeedSettingsMonitor
import com.ss.android.ugc.aweme.app.AwemeApplication

class ExitHandler(private val transitions: w.c<PlayerState, PlayerAction, PlayerEvent>.a<Preparing>) :
	(Preparing, AutoPlayAction) -> w.b.a.a_2<PlayerState, PlayerEvent> {

	override fun invoke(p1: Preparing, p2: AutoPlayAction) = when {
		// A block flag or a speed-setting check moves to Paused instead of Playing, so auto-play
		// is withheld; otherwise playing starts with the action's duration and progress.
		PlayerController.playBlocked || SpeedSettingsMonitor.checkSpeedSetting(AwemeApplication.getApplication()) -> transitions.c(
			p1,
			Paused,
			PauseEvent
		)
		else -> transitions.c(
			p1,
			Playing,
			StartToPlay(p2.duration, p2.currentProgress)
		)
	}
}
