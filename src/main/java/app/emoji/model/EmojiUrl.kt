/*
 * Gson-mapped holder for an emoji's uri and its list of image URLs, with an emptiness check and a
 * readable dump. Each method first lets PatchProxy supply a replacement result. The class does not
 * override equals or hashCode, so instances compare by identity.
 */
package app.emoji.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EmojiUrl {

    @SerializedName("url_list")
    var urlList: List<String>? = null

    @SerializedName("uri")
    var uri: String = ""

    fun isEmpty(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12554)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // A null list and an empty list both count as empty; the uri is not consulted.
        return urlList.isNullOrEmpty()
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12553)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // With uri "u" and urls a and b this builds "EmojiUrl={uri=u, urlList{a, b}}".
        return StringBuilder("EmojiUrl=").let {
            it.append("{uri=")
            it.append(uri)
            it.append(", urlList{")
            // urlList must be non-null here, or the !! throws before anything is returned.
            urlList!!.forEach { url ->
                it.append(url).append(", ")
            }
            // drops the trailing ", "
            it.substring(0, it.length - 2) + "}}"
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
