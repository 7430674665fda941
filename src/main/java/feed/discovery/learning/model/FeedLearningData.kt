/*
 * Gson-mapped learning card holding an optional aweme, an optional title and an int card type,
 * compared by value over all three.
 */
package feed.discovery.learning.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme

class FeedLearningData {
    @SerializedName("aweme")
    @JvmField
     val aweme: Aweme? = null
    @SerializedName("title")
    @JvmField
     val title: String? = null
    @SerializedName("type")
    @JvmField
     val cardType = 0
     override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedLearningData) return false
        if (aweme != other.aweme) return false
        if (title != other.title) return false
        if (cardType != other.cardType) return false
        return true
    }
     override fun hashCode(): Int {
        // A null field adds 0, so two all-null cards with the same type hash equally, as equals
        // requires.
        var result = aweme?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + cardType
        return result
    }
     override fun toString(): String {
        return "FeedLearningData(aweme=$aweme, title=$title, cardType=$cardType)"
    }
}
