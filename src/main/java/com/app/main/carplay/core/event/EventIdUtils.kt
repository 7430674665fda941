package com.app.main.carplay.core.event

import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The ids that event reports carry for a video: its group (the video's own id) and its author.
 */
object EventIdUtils {
    @JvmStatic
    fun getGroupId(aweme: Aweme?): String = aweme?.aid ?: ""

    @JvmStatic
    fun getAuthorId(aweme: Aweme?): String = aweme?.authorUid ?: ""
}
