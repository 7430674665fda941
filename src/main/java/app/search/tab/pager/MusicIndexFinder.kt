package app.search.tab.pager

import com.ss.android.ugc.aweme.feed.model.Music

/**
 * Tells where a music sits in the list that shows it; negative when the list does not hold it.
 */
interface MusicIndexFinder {
    fun indexOf(music: Music): Int
}
