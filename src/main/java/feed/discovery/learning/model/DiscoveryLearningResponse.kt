/*
 * Gson-mapped response holding learning cards, log data, an aweme list and a more flag, with value
 * equality over those four stored fields.
 */
package feed.discovery.learning.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

class DiscoveryLearningResponse : BaseResponse() {
    /**
     * Cards read from the "data" key; the empty list applies only if Gson never writes the field.
     */
    @SerializedName("data")
    @JvmField
     val feedLearningDataList: List<FeedLearningData> = ArrayList()
    @SerializedName("log_pb")
    @JvmField
     val logPb: LogPbBean? = null
    /**
     * Has no annotated JSON key and is kept apart from the awemes that adaptedFeedData takes from
     * the cards.
     */
    @JvmField
     var awemeList: MutableList<Aweme> = ArrayList()
    /**
     * The awemes that the learning cards carry, in card order; cards without one are left out.
     */
    val adaptedFeedData: List<Aweme>
        get() = feedLearningDataList.mapNotNull { it.aweme }
    /**
     * Holds 1 unless a deserialized value replaces it.
     */
    @JvmField
     var hasMore = 1
     /**
      * Checks the four stored fields only; adaptedFeedData is computed from the cards, so it is
      * left out.
      */
     override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscoveryLearningResponse) return false
        if (feedLearningDataList != other.feedLearningDataList) return false
        if (logPb != other.logPb) return false
        if (awemeList != other.awemeList) return false
        if (hasMore != other.hasMore) return false
        return true
    }
     override fun hashCode(): Int {
        // Lists may still be null after Gson deserialization
        var result = feedLearningDataList?.hashCode() ?: 0
        // Each step multiplies by 31 and adds the next field, in the order equals checks them.
        result = 31 * result + (logPb?.hashCode() ?: 0)
        result = 31 * result + (awemeList?.hashCode() ?: 0)
        result = 31 * result + hasMore
        return result
    }
     override fun toString(): String {
        return "DiscoveryLearningResponse(feedLearningDataList=$feedLearningDataList, logPb=$logPb, awemeList=$awemeList, hasMore=$hasMore)"
    }
}
