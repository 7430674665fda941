/*
 * Carries an origin tag and the owning DetailFragment as the ViewState handed to
 * DetailPresenterBase.onBind, with value equality over both fields.
 */
package app.detail.presenter

import app.ui.state.ViewState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.detail.ui.DetailFragment

class DetailItemContext(@JvmField val fromTag: String?, @JvmField val fragment: DetailFragment) : ViewState {
    /**
     * Returns true at once for the same instance, and otherwise only when both fromTag
     * (null-aware) and fragment match.
     */
    override fun equals(other: Any?): Boolean {
        val redirectResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 14978)
        if (redirectResult.isSupported)
            return redirectResult.result as Boolean
        if (this === other) return true
        if (other !is DetailItemContext) return false

        if (fromTag != other.fromTag) return false
        if (fragment != other.fragment) return false
        return true
    }

    override fun hashCode(): Int {
        val redirectResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14977)
        if (redirectResult.isSupported)
            return redirectResult.result as Int
        // Mixes the same two fields as equals, so equal contexts share a hash. A null fromTag
        // counts as 0, so the result is then 31 * 0 + fragment.hashCode(), which is just the
        // fragment's hash.
        var result = fromTag?.hashCode() ?: 0
        result = 31 * result + (fragment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val redirectResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14980)
        if (redirectResult.isSupported)
            return redirectResult.result as String
        return "DetailItemContext(mFrom=$fromTag, fragment=$fragment)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
