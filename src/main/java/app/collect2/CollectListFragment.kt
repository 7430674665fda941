/*
 * A profile list fragment for collected items. newInstance packs the list type, owner uid, profile
 * flag and bottom bar height into the arguments bundle. initPresenter builds a BasePresenterImpl
 * whose model and panel are this fragment, stores it on the fragment, and attaches it to this
 * fragment's CollectListModel. Every method, including the factory, first gives the patch proxy a
 * chance to handle the call.
 */
package app.collect2

import android.os.Bundle
import app.ui.presenter.BasePresenterImpl
import collect.state.CollectListModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import fans.ui.ProfileListFragment

class CollectListFragment : ProfileListFragment() {

    /**
     * Created along with the fragment and handed to the presenter in initPresenter, so the
     * presenter works on this same model for the fragment's whole life.
     */
    private val dataModel = CollectListModel()

    override fun initPresenter() {
        // changeQuickRedirect here resolves to the companion's field, which all instances share.
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13839
            ).isSupported
        ) {
            return
        }
        BasePresenterImpl().apply {
            // Inside apply, this is the presenter, so the fragment is reached through the labelled
            // this; the presenter is stored on the fragment before attach is called.
            this@CollectListFragment.presenter = this
            model = this@CollectListFragment
            panel = this@CollectListFragment
            attach(dataModel)
        }
    }

    override fun onStop() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13842
            ).isSupported
        ) {
            return
        }
        // The base class's onStop handling runs before initData.
        super.onStop()
        initData()
    }

    private fun initData() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13838
            ).isSupported
        ) {
            return
        }
        // No work is done here.
    }

    companion object CollectListFragmentFactory {

        var changeQuickRedirect: ChangeQuickRedirect?=null

        fun newInstance(bottomBarHeight: Int,uid:String?,isMyProfile:Boolean):CollectListFragment {
            val proxyResult = PatchProxy.proxy(
                arrayOf(bottomBarHeight, uid, (if (isMyProfile) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                13837
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as CollectListFragment
            }
            return CollectListFragment().apply {
                arguments = Bundle().apply {
                    // Every fragment made by this factory gets list type 4; uid may be null and is
                    // stored as given.
                    putInt("type", 4)
                    putString("uid", uid)
                    putBoolean("is_my_profile", isMyProfile)
                    putInt("bottom_bar_height", bottomBarHeight)
                }
            }
        }
    }
}
