package app.video.playback.report

import com.meituan.robust.ChangeQuickRedirect

/** Patch hook of the chosen-gear report that AwemeVideo runs inline. */
object BitrateRecorder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
