/*
 * Forwards each player callback to PlayerController as a task posted on its mainHandler, so the
 * state work runs on that handler's thread, not the caller's. Only the error callback does work
 * before posting.
 */
package app.flow.reducer

import app.flow.reducer.PlayerController.ErrorStateTask
import app.flow.reducer.PlayerController.IdleStateTask
import app.flow.reducer.PlayerController.PauseStateTask
import app.flow.reducer.PlayerController.ProgressStateTask
import app.flow.reducer.PlayerController.ReleaseStateTask
import app.flow.reducer.PlayerController.StateUpdateTask
import app.video.error.PlayerException
import app.video.error.VideoUrlExpiredException
import video.player.report.VideoStableInfoRecorder

class PlayerEventListener : Player.PlayerListener {

	override fun onPrepared() {
		PlayerController.mainHandler.post(ReleaseStateTask)
	}

	override fun onSizeChanged(width: Int, height: Int) {
		PlayerController.mainHandler.post(ProgressStateTask(width, height))
	}

	override fun onError(e: PlayerException) {
		VideoStableInfoRecorder.errorCount++
		PlayerController.lastPlayerPosition =
			if (e is VideoUrlExpiredException) e.playerCurrentPosition else 0
		PlayerController.mainHandler.post(ErrorStateTask(e))
	}

	override fun onBufferingChanged(isBuffering: Boolean) {
		PlayerController.mainHandler.post(StateUpdateTask(isBuffering))
	}

	override fun onCompletion() {
		PlayerController.mainHandler.post(IdleStateTask)
	}

	/**
	 * The what code is ignored; only the extra flag reaches the posted task.
	 */
	override fun onInfo(what: Int, extra: Boolean) {
		PlayerController.mainHandler.post(PauseStateTask(extra))
	}
}
