package app.ugc.aweme.carplay.core.player.core.manager

/** Whether an ad's detail mask is over the player. */
object PlayerManager {
    @Volatile
    private var adShowing = false

    @JvmStatic
    fun setAdShowing(showing: Boolean) {
        adShowing = showing
    }

    @JvmStatic
    fun isAdShowing(): Boolean = adShowing
}
