/*
 * Exposes the drawable ids for hotspot badges as static fields, so Java callers read them
 * directly.
 */
package app.hotspot

import com.ss.android.ugc.aweme.R

object HotSpotIcons {
    @JvmField
    val newBigIcon = R.drawable.ic_hotspot_new_big
    @JvmField
    val hotIcon = R.drawable.ic_hotspot_hot
    @JvmField
    val fireIcon = R.drawable.ic_hotspot_fire
    @JvmField
    val firstPostIcon = R.drawable.ic_hotspot_first_post
    @JvmField
    val nearbyIcon = R.drawable.ic_hotspot_nearby
    @JvmField
    val exclusiveIcon = R.drawable.ic_hotspot_exclusive
}
