/*
 * Gson model of the hotspot list response, holding the word list and an active-time string, both
 * nullable.
 */
package app.hotspot

import com.google.gson.annotations.SerializedName

data class HotSpotDataStruct(
        @SerializedName("word_list")
        val _wordList: List<HotSpotWord>? = null,
        @SerializedName("active_time")
        val lastUpdateTime: String? = ""
) {
    val wordList: List<HotSpotWord>?
        get() = _wordList
}
