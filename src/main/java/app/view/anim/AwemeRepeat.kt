package app.view.anim

import app.carplay.dialog.AutoPlayManager
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * A video that plays again when it ends: with auto-play to the next item switched off in the
 * settings, the player repeats the current video.
 */
val Aweme.isRepeatVideo: Boolean
    get() = AwemeFilter.isVideo(this) && !AutoPlayManager.isSettingEnabled()
