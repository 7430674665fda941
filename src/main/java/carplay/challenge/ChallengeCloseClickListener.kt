/*
 * Click listener that ends the challenge detail activity by calling finish. The clicked view is
 * ignored, and a supported PatchProxy call keeps the activity open.
 */
package carplay.challenge

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.challenge.CarPlayChallengeDetailActivity

/**
 * 挑战页面点击
 */
class ChallengeCloseClickListener(
    @JvmField val activity: CarPlayChallengeDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 12264).isSupported) {
            return
        }
        activity.finish()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
