/*
 * Starts playback of a given address from a position, as a Runnable. It first obtains audio focus,
 * using the address-aware request when playback is not authorized. Only if focus is granted does
 * it clear the pause flags, dispatch a PlayAction to the shared state machine and set the player
 * flag.
 */
package app.flow.reducer

import app.flow.reducer.PlayerAction.PlayAction
import app.player.PlayerFlagSetter
import app.video.model.PlayAddr
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.utils.AudioManagerHelper

class StartPlayTask(private val playAddr: PlayAddr, private val startFromPosition: Int) : Runnable {
    override fun run() {
        PlayerController.checkMainThread()
        Logger.i("VideoPlayFlow", "PlayerController start play")
        val playImmediately: Boolean
        val instance = AudioManagerHelper.getInstance()
        playImmediately = if (instance.isPlaybackNotAuthorized()) {
            AudioManagerHelper.getInstance()
                .requestAudioFocus(playAddr, "FLAG_START")
        } else {
            AudioManagerHelper.getInstance()
                .requestAudioFocus("FLAG_START")
        }
        Logger.i("VideoPlayFlow", "PlayerController start, playImmediately: $playImmediately")
        // If focus is refused, nothing is dispatched and pauseByUser keeps its previous value.
        if (playImmediately) {
            PlayerController.pauseByUser = false
            AudioManagerHelper.pausedBeforeExit = false
            PlayerController.stateMachine.dispatch(
                PlayAction(
                    playAddr,
                    startFromPosition
                )
            )
            PlayerFlagSetter.setFlag(AwemeApplication.getApplication(), true)
        }
    }
}
