/*
 * Resumes playback as a Runnable. It first decides whether to play now, and only then dispatches a
 * ResumeAction to the shared state machine and sets the player flag. A user request clears
 * pauseByUser and asks for audio focus. An automatic resume needs focus already held and no user
 * pause.
 */
package app.flow.reducer

import app.flow.reducer.PlayerAction.ResumeAction
import app.player.PlayerFlagSetter
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.utils.AudioManagerHelper

class ResumePlayTask(private val requestByUser: Boolean, private val notifyUI: Boolean) : Runnable {
    override fun run() {
        Logger.i("VideoPlayFlow", "resume play, requestByUser: $requestByUser")
        val playImmediately = if (requestByUser) {
            // This is cleared even when the focus request below fails.
            PlayerController.pauseByUser = false
            AudioManagerHelper.getInstance().requestAudioFocus("FLAG_RESUME")
        } else {
            var autoPlay = false
            Logger.i("VideoPlayFlow", "PlayerController resume play, isGainFocus: ${AudioManagerHelper.isGainFocus}")
            Logger.i("VideoPlayFlow", "PlayerController resume play, pauseByUser: ${PlayerController.pauseByUser}")
            // Example: focus is held but pauseByUser is true, so autoPlay stays false and nothing
            // is dispatched.
            if (AudioManagerHelper.isGainFocus) {
                autoPlay = !PlayerController.pauseByUser
            }
            autoPlay
        }
        Logger.i("VideoPlayFlow", "PlayerController resume, playImmediately: $playImmediately")
        if (playImmediately) {
            AudioManagerHelper.pausedBeforeExit = false
            PlayerController.stateMachine.dispatch(
                ResumeAction(
                    notifyUI,
                    PlayerController.getDuration2().toInt(),
                    PlayerController.getCurrentPosition2()
                )
            )
            PlayerFlagSetter.setFlag(AwemeApplication.getApplication(), true)
        }
    }
}
