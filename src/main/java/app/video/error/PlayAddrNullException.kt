/*
 * Player exception with a message and an Android string resource id that defaults to
 * R.string.video_deleted.
 */
package app.video.error

import com.ss.android.ugc.aweme.R

data class PlayAddrNullException(
    override val message: String?,
    val toastResId: Int = R.string.video_deleted
) : PlayerException(message)
