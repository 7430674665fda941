/*
 * Gson-mapped emoji entry carrying a display name, an EmojiUrl, an origin URL and an integer hide
 * flag. It has hand-written toString, equals and hashCode, and each of them first asks PatchProxy
 * for a replacement result. equals and hashCode cover the same four fields, so entries that are
 * equal also hash alike. EmojiUrl does not override equals or hashCode, so two entries match only
 * when they share the same EmojiUrl instance or both hold null.
 */
package app.emoji.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class OnlineEmoji(
    @SerializedName("display_name")
    @JvmField var displayName: String = "",
    @SerializedName("emoji_url")
    @JvmField var emojiUrl: EmojiUrl? = null,
    @SerializedName("origin_url")
    @JvmField var originUrl: String = "",

    @SerializedName("hide")
    @JvmField var hide: Int = 0
) {

    /**
     * With every field at its default this returns "OnlineEmoji={displayName=, originUrl=, hide=0,
     * emojiUrl=null}".
     */
    override fun toString(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12542)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return StringBuilder("OnlineEmoji=").let {
            it.append("{displayName=")
            it.append(displayName)
            it.append(", originUrl=")
            it.append(originUrl)
            it.append(", hide=")
            it.append(hide)
            it.append(", emojiUrl=")
            // A null emojiUrl prints as "null"; a non-null one calls EmojiUrl.toString, which
            // needs its urlList set.
            it.append(emojiUrl.toString())
            it.append('}')
            it.toString()
        }
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 12540)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is OnlineEmoji) return false

        // Fields are compared in declaration order and the first mismatch returns false.
        if (displayName != other.displayName) return false
        // This is an identity check in practice, since EmojiUrl keeps the default equals.
        if (emojiUrl != other.emojiUrl) return false
        if (originUrl != other.originUrl) return false
        if (hide != other.hide) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12539)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Gson may leave the string fields null
        var result = displayName?.hashCode() ?: 0
        // Each step multiplies by 31 before adding the next field, so the order of the fields
        // changes the hash.
        result = 31 * result + (emojiUrl?.hashCode() ?: 0)
        result = 31 * result + (originUrl?.hashCode() ?: 0)
        // hide is added as is; with empty strings, a null emojiUrl and hide 1 the result is
        // 31*(31*(0)+0)+1 = 1.
        result = 31 * result + hide

        return result
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
