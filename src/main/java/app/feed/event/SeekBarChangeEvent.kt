/*
 * Carries the video item, possibly null, tied to a seek-bar change.
 */
package app.feed.event

import com.ss.android.ugc.aweme.feed.model.Aweme

data class SeekBarChangeEvent(
    @JvmField val aweme: Aweme?
)
