/*
 * Gson-mapped response body that wraps a list of OnlineEmoji and extends BaseResponse. Its equals,
 * hashCode and toString each ask PatchProxy first. Only emojiList takes part in equals and
 * hashCode, so fields inherited from BaseResponse never affect them. Two responses with the same
 * entries in the same order are equal even if the base fields differ.
 */
package app.emoji.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.api.BaseResponse

data class OnlineEmojiResponse(
    @SerializedName("emoji_list")
    @JvmField var emojiList: List<OnlineEmoji>? = null
) : BaseResponse() {
    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 12549)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is OnlineEmojiResponse) return false

        // List equality is element by element through OnlineEmoji.equals, so order matters and a
        // null list equals only another null list.
        if (emojiList != other.emojiList) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12547)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // A null list hashes to 0, while an empty list hashes to 1 under the List hashCode rule.
        return emojiList?.hashCode() ?: 0
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12551)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // A response with no list prints as "OnlineEmojiResponse(emojiList=null)".
        return "OnlineEmojiResponse(emojiList=$emojiList)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
