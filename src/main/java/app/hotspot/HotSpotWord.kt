/*
 * Maps one hot-spot entry from JSON by Gson field names onto a data class whose every constructor
 * parameter has a default. The raw word is kept private and read through word, which turns null
 * into an empty string. equals, hashCode and toString first defer to PatchProxy.proxy, then
 * compare, hash and print all eleven fields in declaration order.
 */
package app.hotspot

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.model.UrlModel

/**
 * sentenceId and groupId default to empty strings but are typed nullable, so reads still need a
 * null check.
 */
data class HotSpotWord(
    @SerializedName("word") private val _word: String? = null,
    @SerializedName("sentence_id") val sentenceId: String? = "",
    @SerializedName("sentence_tag") val sentenceTag: Int = 0,
    @SerializedName("label") val label: Int = 0,
    @SerializedName("hot_value") val hotValue: Long = 0L,
    @SerializedName("event_time") val eventTime: Long = 0L,
    @SerializedName("word_type") val wordType: Int = 0,
    @SerializedName("word_cover") val wordCover: UrlModel? = null,
    @SerializedName("video_count") val videoCount: Int = 0,
    @SerializedName("position") val position: Int = 0,
    @SerializedName("group_id") val groupId: String? = ""
) {
    /**
     * Equality uses the raw _word, so an entry with a null word and one with an empty word both
     * read "" here yet are not equal.
     */
    val word: String
        get() = _word ?: ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 20153)
        return if (result.isSupported) result.result as Boolean else (this === other) || (other is HotSpotWord && _word == other._word && sentenceId == other.sentenceId && sentenceTag == other.sentenceTag && label == other.label && hotValue == other.hotValue && eventTime == other.eventTime && wordType == other.wordType && wordCover == other.wordCover && videoCount == other.videoCount && position == other.position && groupId == other.groupId)
    }

    /**
     * Each field is folded in by multiplying the running hash by 31. An entry built from all
     * defaults hashes to 0, since null, empty strings and zero numbers each add 0.
     */
    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20152)
        return if (result.isSupported) result.result as Int else ((((((((((_word?.hashCode() ?: 0) * 31 + (sentenceId?.hashCode() ?: 0)) * 31 + sentenceTag) * 31 + label) * 31 + hotValue.hashCode()) * 31 + eventTime.hashCode()) * 31 + wordType) * 31 + (wordCover?.hashCode() ?: 0)) * 31 + videoCount) * 31 + position) * 31 + (groupId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20156)
        return if (result.isSupported) result.result as String else "HotSpotWord(_word=$_word, sentenceId=$sentenceId, sentenceTag=$sentenceTag, label=$label, hotValue=$hotValue, eventTime=$eventTime, wordType=$wordType, wordCover=$wordCover, videoCount=$videoCount, position=$position, groupId=$groupId)"
    }
}
