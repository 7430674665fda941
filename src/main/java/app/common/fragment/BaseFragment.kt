package app.common.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

/**
 * Base of the discovery fragments: the short names that they call for the fragment's host, view
 * and strings, whether the page is in front of the user, and the view cache that subclasses clear.
 */
abstract class BaseFragment : Fragment() {

    /** Set while the page is shown as part of the app's launch; page views are not reported then. */
    var isStartupLaunch = false

    /** Added, shown, resumed and marked visible by its pager. */
    val isUserVisible: Boolean
        get() = isAdded && !isHidden && isResumed && userVisibleHint

    /** Attached with its view still there, so the view may be touched. */
    val isViewValid: Boolean
        get() = isAdded && view != null

    val M: View?
        get() = view

    fun Q1(): FragmentActivity? = activity

    fun N1(): FragmentActivity = requireActivity()

    fun b2(resId: Int): String = getString(resId)

    fun d2(): LifecycleOwner = viewLifecycleOwner

    open fun clearFindViewByIdCache() {
    }
}
