package app.ugc.aweme.carplay.core.feature.autoplay

/** A screen that plays the feed on its own: whether it plays now and whether it is muted. */
interface AutoPlayHost {
    fun isPlaying(): Boolean

    fun setPlaying(z: Boolean)

    fun isMuted(): Boolean

    fun setMuted(z: Boolean)
}
