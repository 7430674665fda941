/*
 * Pairs album details with one Aweme; GeneralCard carries it as albumCard, and either part may be
 * null.
 */
package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.mix.dataclass.TeenAlbumInfo

@Keep
data class TeenAlbumCard(
    @SerializedName("album_info")
    val albumInfo: TeenAlbumInfo? = null,

    @SerializedName("aweme_info")
    val awemeInfo: Aweme? = null
)
