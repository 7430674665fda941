package app.ugc.aweme.carplay.core.exit.state

/**
 * Whether the app is quitting (AppQuitUtils.quitApp) since its main screen was last created; the
 * main screen's teardown is skipped then.
 */
object AppExitState {
    @Volatile
    @JvmStatic
    var exiting = false

    @JvmStatic
    fun isExiting(): Boolean = exiting
}
