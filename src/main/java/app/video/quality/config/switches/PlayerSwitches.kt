package app.video.quality.config.switches

/**
 * Switches of the player's quality choice: whether a gear is picked from the bitrate list, how,
 * the highest resolution a gear may have, and whether the engine predicts the network speed.
 */
object PlayerSwitches {

    /** How a gear is picked from the sorted list: none, the lowest, the highest under the network
     * estimate, or the highest. */
    enum class BitrateAlgorithm { NONE, LOWEST, NETWORK_FIT, HIGHEST }

    @JvmStatic
    var bitrateSelectEnabled = true

    @JvmStatic
    var algorithm = BitrateAlgorithm.NETWORK_FIT

    @JvmField
    var maxResolution = 1080

    @JvmStatic
    var speedPredictorEnabled = true

    @JvmStatic
    fun isBitrateSelectEnabled(): Boolean = bitrateSelectEnabled

    @JvmStatic
    fun isSpeedPredictorEnabled(): Boolean = speedPredictorEnabled

    @JvmStatic
    fun getMaxResolution(): Int = maxResolution
}
