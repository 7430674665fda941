/*
 * Opens the community regulation page from a setting item on the about screen, but only while the
 * network is available; offline clicks do nothing. Online, it first hides the fragments the child
 * fragment manager already shows, then builds a transaction through `a` for that manager, passing
 * it the sub_fragment_container id, a new CommunityRegulationFragment and the tag
 * COMMUNITY_REGULATION. The same tag is also given as the name to `d` before the transaction is
 * finished with `e`.
 */
package app.carplay.settings

import android.view.View
import app.net.NetworkUtils2
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.setting.SettingItem
import f.l.a.a
import f.l.a.a0

class CommunityRegulationClickListener(private val fragment: AboutFragment2)
    : SettingItem.SettingClickCallback {
    override fun onSettingItemClick(view: View?) {
        val context = fragment.requireContext()
        if (NetworkUtils2.isNetworkAvailable(context)) {
            Logger.i("AboutFragment", "community hide allFragment")
            // Other fragments in the child fragment manager are hidden so only the regulation page shows in the container.
            fragment.hideAllFragments(fragment.childFragmentManager)
            Logger.i("AboutFragment", "enter community fragment")
            val regulationFragment = CommunityRegulationFragment()
            val transaction: a0 = a(fragment.childFragmentManager)
            transaction.i(R.id.sub_fragment_container, regulationFragment, "COMMUNITY_REGULATION", 1)
            transaction.d("COMMUNITY_REGULATION")
            transaction.e()
            // Pending transactions of the child manager run at once, so the new page is in place
            // before the click handler returns and before the final log line.
            fragment.childFragmentManager.executePendingTransactions()
            Logger.i("AboutFragment", "COMMUNITY_REGULATION fragment add")
        }
    }
}
