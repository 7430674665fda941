/*
 * Hosts the car-play feed page. Its view comes from the registered CarPlayBaseContent service, and
 * one CarPlayFeedChangeFragment child is placed into the content container once the view exists.
 * That child is either found again by its tag or newly created. User-visible hints that reach this
 * fragment are passed on to the child. Each overridden method first hands the call to PatchProxy
 * and skips its own body when the proxy reports the call as supported.
 */
package app.carplay.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.image.fresco.loader.base.BaseFragment
import app.carplay.dialog.CarPlayFeedChangeFragment
import app.theme.appearance.flavor.FlavorChecker
import app.flavor.ServiceLocator
import app.carplay.config.CarPlayBaseContent
import app.carplay.config.CarPlayPageBase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import f.l.a.a
import f.l.a.a0

class CarPlayFeedFragment : BaseFragment() {

    /**
     * Set in onViewCreated and null before that, so hints that arrive earlier reach no child.
     */
    private var feedChangeFragment: CarPlayFeedChangeFragment? = null

    private fun prepareState() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                12736
            ).isSupported
        ) {
            return
        }
        // Do nothing.
    }

    override fun afterDestroy() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                12742
            ).isSupported
        ) {
            return
        }
        super.afterDestroy()
        prepareState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When a patch supports this call, its result is returned as the view instead of the
        // service's view.
        val result = PatchProxy.proxy(
            arrayOf(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            12743
        )
        if (result.isSupported) {
            return result.result as View?
        }
        // The view is obtained with this fragment's layout and the container's context, so a
        // non-null container is required here.
        val pageBase: CarPlayPageBase =
            ServiceLocator.getService(CarPlayBaseContent::class.java) as CarPlayBaseContent
        return pageBase.obtainView(
            container!!.getContext(),
            R.layout.fragment_carplay_base_content
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(
                    view,
                    savedInstanceState
                ),
                this,
                changeQuickRedirect,
                false,
                12740
            ).isSupported
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        val fragmentManager = childFragmentManager
        // Looking up the tag first reuses a child already registered under it, so only one
        // instance is kept in the child manager.
        feedChangeFragment =
            fragmentManager.findFragmentByTag("carplay_feed_change") as CarPlayFeedChangeFragment?
        if (feedChangeFragment == null) {
            feedChangeFragment = CarPlayFeedChangeFragment()
        }
        val transaction: a0 = a(fragmentManager)
        transaction.l(
            R.id.fragment_content_container,
            feedChangeFragment!!,
            "carplay_feed_change"
        )
        transaction.e()
        // On the platform that FlavorChecker.isBuxPlatform reports, the activity window is not
        // resized for the soft keyboard and starts with the keyboard hidden.
        if (FlavorChecker.isBuxPlatform()) {
            if (PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    12737
                ).isSupported
            ) {
                return
            }
            requireActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
    }

    override fun applyUserVisibleHint(visible: Boolean) {
        // The Boolean is passed to the proxy boxed as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(
                arrayOf<Any>(if (visible) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                12739
            ).isSupported
        ) {
            return
        }
        // Visibility changes are ignored until isAdded is true, and the child is not notified
        // either.
        if (!isAdded) {
            return
        }
        super.applyUserVisibleHint(visible)

        // Forwarded only after the base class has handled it, so the child's hint follows this
        // fragment's.
        feedChangeFragment?.userVisibleHint = visible
    }

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
