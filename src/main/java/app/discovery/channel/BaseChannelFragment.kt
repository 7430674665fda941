/*
 * Keeps a selected flag for channel fragments that may be nested, and recomputes it on resume,
 * pause, hide, show, user-visible hint changes and view attach or detach. The flag needs this
 * fragment resumed with the hint set, plus its own resume flag at the root or its parent's flag
 * when nested. Children register with the parent on attach, and each flag change is pushed to
 * them.
 */
package app.discovery.channel

import android.content.Context
import android.os.Bundle
import android.view.View
import app.common.fragment.BaseFragment
import feed.discovery.learning.callback.Selectable

abstract class BaseChannelFragment : BaseFragment(), Selectable, View.OnAttachStateChangeListener {

    private var parentFragment: BaseChannelFragment? = null
    /**
     * Created by the first child to attach; until then it stays null and no children are notified.
     */
    private var childFragments: MutableList<Selectable>? = null
    private var isResumed = false
    private var isSelected = false

    override fun onHiddenChanged(hidden: Boolean) {
        updateVisibleListener(!hidden)
    }

    override fun setSelected(isSelected: Boolean) {
        updateVisibleListener(isSelected)
    }

    override fun onPause() {
        super.onPause()
        setResumed(false)
    }

    override fun onResume() {
        super.onResume()
        setResumed(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.addOnAttachStateChangeListener(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        updateVisibleListener(isVisibleToUser)
    }

    override fun onViewAttachedToWindow(v: View) {
        updateVisibleListener(true)
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        updateVisibleListener(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Register with an enclosing channel fragment so selection changes propagate down
        val parent = getParentFragment() as? BaseChannelFragment
        if (parent != null) {
            this.parentFragment = parent
            val children = parent.childFragments ?: mutableListOf<Selectable>().also {
                parent.childFragments = it
            }
            children.add(this)
        }
        updateVisibleListener(true)
    }

    // Selected only when the parent (or this fragment itself) is active, resumed and visible to the user
    fun updateVisibleListener(isVisible: Boolean) {
        // The argument only decides whether to recompute and is not part of the result. Example: a
        // root fragment resuming with the hint set computes true && true && true and becomes
        // selected.
        if (isVisible != isSelected) {
            val parentResumed = if (parentFragment == null) isResumed else parentFragment!!.isSelected
            val newSelection = parentResumed && super.isResumed() && userVisibleHint
            if (newSelection != isSelected) {
                // Set before children are notified, because each child reads this flag as its
                // parent state when it recomputes.
                isSelected = newSelection
                childFragments?.forEach { it.setSelected(newSelection) }
            }
        }
    }

    fun setResumed(isResumed: Boolean) {
        this.isResumed = isResumed
        updateVisibleListener(isResumed)
    }

    override fun onDetach() {
        // The parent reference is cleared last so that the recompute below still reads the
        // parent's flag.
        parentFragment?.childFragments?.remove(this)
        super.onDetach()
        updateVisibleListener(false)
        parentFragment = null
    }
}
