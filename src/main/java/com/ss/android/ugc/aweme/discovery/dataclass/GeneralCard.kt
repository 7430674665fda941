/*
 * Wraps one feed card: its type, id and optional album payload.
 */
package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.LogPbBean

@Keep
data class GeneralCard(
    @SerializedName("card_type")
    val cardType: Int = -1,

    @SerializedName("card_id")
    val cardId: String? = null,

    @SerializedName("album_card")
    val albumCard: TeenAlbumCard? = null,

    var logPb: LogPbBean? = null
)
