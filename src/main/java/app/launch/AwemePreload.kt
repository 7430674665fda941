package app.launch

import app.view.anim.AwemeFilter
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * Only videos are preloaded; image posts have nothing to cache.
 */
val Aweme.isPreloadable: Boolean
    get() = AwemeFilter.isVideo(this)
