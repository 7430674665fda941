package app.video.control

import app.flow.reducer.PlayerController

/** The sound box's player commands, run on the main thread as the voice commands are. */
class ResumeTask(private val controller: PlayerController) : Runnable {
    override fun run() = controller.resume(true, true)
}

class NextTask(private val controller: PlayerController) : Runnable {
    override fun run() = VoiceCommandRouter.handleVoiceSchema(VideoActionHandler.NEXT_FEED_URL)
}

class PreviousTask(private val controller: PlayerController) : Runnable {
    override fun run() = VoiceCommandRouter.handleVoiceSchema(VideoActionHandler.PREVIOUS_FEED_URL)
}

class LikeTask(private val controller: PlayerController) : Runnable {
    override fun run() = VoiceCommandRouter.handleVoiceSchema(VideoActionHandler.DIGG_URL)
}
