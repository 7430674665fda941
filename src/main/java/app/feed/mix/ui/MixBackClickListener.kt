/*
 * Handles the back control on the mix screen. It closes the hosting activity and then stops
 * playback, tagging the stop with the class name of the fragment found under the "MIX" tag, or
 * with an empty name when no such fragment is found.
 */
package app.feed.mix.ui

import android.view.View
import app.flow.reducer.PlayerController
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.mix.view.MixActivity

class MixBackClickListener
    (@JvmField val activity: MixActivity) : View.OnClickListener {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {

        // When a patch hook handles the click, none of the steps below run.
        val result = PatchProxy.proxy(arrayOf(view), this as Any, changeQuickRedirect, false, 17886)
        if (result.isSupported) {
            return
        }
        this.activity.finish()
        val mixFeedFragment = activity.supportFragmentManager.findFragmentByTag("MIX")
        val fragmentName: String
        fragmentName = if (mixFeedFragment != null) {
            mixFeedFragment.javaClass.simpleName
        } else {
            ""
        }
        PlayerController.stop(true, fragmentName)

        return
    }

}
