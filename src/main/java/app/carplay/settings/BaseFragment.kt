package app.carplay.settings

import androidx.fragment.app.FragmentActivity
import app.carplay.feed.ui.CarPlayBaseFragment
import androidx.fragment.app.FragmentManager

/**
 * The settings pages' base: a car page, with its lifecycle hooks, components and logout dialog.
 */
abstract class BaseFragment : CarPlayBaseFragment() {

    /** The kind of settings page, for the pages that report it. */
    open val pageType: Int
        get() = 0

    /** The activity that hosts this page; the page's back button leaves through it. */
    val B: FragmentActivity?
        get() = activity

    /** A settings page takes no back press of its own: Back on the menu's settings tab quits as on the other tabs. */
    override fun isInteract(): Boolean = false

    /** Drops the views that a page keeps by id once its view tree is gone. */
    open fun clearCachedViews() {}

    /** Drops the views that a page keeps by id once its view tree is gone. */
    open fun clearViewCache() {}

    /** Leaves the page as the back key does: the host activity takes the back press. */
    @Suppress("DEPRECATION")
    fun navigateBack(host: FragmentActivity?) {
        host?.onBackPressed()
    }

    /** Hides every page that the manager shows, so that only the page added next shows. */
    fun hideAllFragments(manager: FragmentManager?) {
        val transaction = manager?.beginTransaction() ?: return
        for (page in manager.fragments) {
            if (!page.isHidden) transaction.hide(page)
        }
        transaction.commitNow()
    }
}
