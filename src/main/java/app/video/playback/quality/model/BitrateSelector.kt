package app.video.playback.quality.model

import com.meituan.robust.ChangeQuickRedirect

/** Patch hook of the gear choice that AwemeVideo runs inline. */
object BitrateSelector {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
