package app.music

import com.ss.android.ugc.aweme.feed.model.Music

object MusicRedirectHelper {
    /**
     * Body-dance music gets the body-dance cover. The feed's music carries no mark of it, so no
     * music of the feed counts as body-dance music.
     */
    @JvmStatic
    fun isGazeBodyMusic(music: Music?): Boolean = false
}
