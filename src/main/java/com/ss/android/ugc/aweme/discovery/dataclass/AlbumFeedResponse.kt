/*
 * Holds one page of a card feed parsed by Gson: the cards, two separate Long cursors, an Int
 * has-more flag, and a status code and message.
 */
package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AlbumFeedResponse {
    @SerializedName("feed_cards")
    val feedCards = mutableListOf<GeneralCard>()

    @SerializedName("cursor")
    val cursor = 0L

    @SerializedName("card_cursor")
    val cardCursor = 0L

    @SerializedName("has_more")
    val hasMore = 0

    @SerializedName("status_code")
    val statusCode = 0

    @SerializedName("status_msg")
    val statusMsg: String? = null
}
