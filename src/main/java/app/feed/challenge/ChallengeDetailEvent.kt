/*
 * Holds a challenge id plus an optional aweme id, a source string and a click reason as a
 * Serializable value. Its equals, hashCode and toString are written out by hand over the same four
 * fields. Each of them first defers to the patch redirect when that reports support.
 */
package app.feed.challenge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.Serializable

data class ChallengeDetailEvent(val challengeId: String, val awemeId: String? = null, val from: String = "", val clickReason: Int = 0) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(obj: Any?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(obj), this, Companion.changeQuickRedirect, false, 12709)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // The same instance is equal at once. Otherwise all four fields must match, and awemeId is
        // compared by value, so two nulls count as equal.
        if (this !== obj) {
            if (obj !is ChallengeDetailEvent || challengeId != obj.challengeId || awemeId != obj.awemeId || from != obj.from || clickReason != obj.clickReason) {
                return false
            }
            return true
        }
        return true
    }

    override fun hashCode(): Int {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, Companion.changeQuickRedirect, false, 12708)
        // The four fields are folded with a multiplier of 31, and a null awemeId adds 0. For
        // example, field hashes a, 0 and b with clickReason 1 give ((a*31)*31+b)*31+1.
        return if (proxy.isSupported) {
            proxy.result as Int
        } else ((challengeId.hashCode() * 31 + (if (awemeId != null) awemeId.hashCode() else 0)) * 31 + from.hashCode()) * 31 + clickReason
    }

    override fun toString(): String {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, Companion.changeQuickRedirect, false, 12711)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        val stringBuilder: StringBuilder = StringBuilder()
        stringBuilder.append("ChallengeDetailEvent(challengeId=")
        stringBuilder.append(challengeId)
        stringBuilder.append(", awemeId=")
        stringBuilder.append(awemeId)
        stringBuilder.append(", from=")
        stringBuilder.append(from)
        stringBuilder.append(", clickReason=")
        stringBuilder.append(clickReason)
        stringBuilder.append(")")
        return stringBuilder.toString()
    }
}
