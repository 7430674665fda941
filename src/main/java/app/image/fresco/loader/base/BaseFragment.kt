package app.image.fresco.loader.base

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.fragment.component.FragmentComponent

/**
 * Base of the car screens' pages: the components that registerComponents gives follow the
 * fragment's lifecycle, the page is told when it shows or hides (onVisibilityChanged), and the
 * lifecycle steps are also open as hooks that subclasses override: afterAttach, afterCreate,
 * afterActivityCreated, createContentView, afterViewCreated, afterStart, afterResume,
 * afterHiddenChanged, afterPause, afterStop, afterSaveInstanceState and saveComponentsState,
 * afterDestroyView, afterDestroy, afterDetach and applyUserVisibleHint.
 */
abstract class BaseFragment : Fragment() {

    /** Resumed and not paused since. */
    var isActive = false

    /** Shown to the user: resumed, not hidden and marked visible by its pager. */
    var fragmentVisible = false

    private var components: SparseArray<FragmentComponent>? = null

    /** Created and not destroyed since. */
    var isCreated = false

    /** Added to its activity with its view made: the page's controls can act. */
    val isReady: Boolean
        get() = isAdded && view != null

    open fun isFragmentResumed(): Boolean = isActive

    open fun isViewCreated(): Boolean = view != null

    /** Set by each lifecycle step that a subclass overrides, as the steps' super calls do. */
    @JvmField
    var K = false

    /** The key of this page's own component among registerComponents. */
    open fun getComponentId(): Int = 0

    /** The components by key; subclasses add theirs to this array. */
    open fun registerComponents(): SparseArray<FragmentComponent> = SparseArray()

    open fun onVisibilityChanged(visible: Boolean) {
        fragmentVisible = visible
    }

    private inline fun eachComponent(action: (FragmentComponent) -> Unit) {
        val list = components ?: return
        for (i in 0 until list.size()) {
            action(list.valueAt(i))
        }
    }

    /** Resumed, not hidden and marked visible by its pager. */
    @Suppress("DEPRECATION")
    val isShownToUser: Boolean
        get() = isResumed && !isHidden && userVisibleHint

    /** Added to its activity. */
    val d0: Boolean
        get() = isAdded

    val m_3: Bundle?
        get() = arguments

    open fun afterAttach(activity: Activity) {}

    open fun afterCreate(savedInstanceState: Bundle?) {}

    open fun afterActivityCreated(savedInstanceState: Bundle?) {}

    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    open fun afterViewCreated(view: View, savedInstanceState: Bundle?) {}

    open fun afterStart() {}

    open fun afterResume() {}

    open fun afterHiddenChanged(hidden: Boolean) {}

    open fun afterPause() {}

    open fun afterStop() {}

    open fun afterSaveInstanceState(outState: Bundle) {}

    open fun saveComponentsState(outState: Bundle) {}

    open fun afterDestroyView() {}

    open fun afterDestroy() {}

    open fun afterDetach() {}

    @Suppress("DEPRECATION")
    open fun applyUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed && !isHidden && isVisibleToUser != fragmentVisible) {
            onVisibilityChanged(isVisibleToUser)
        }
        onVisibleHintChanged(isVisibleToUser)
    }

    open fun onVisibleHintChanged(isVisibleToUser: Boolean) {}

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        applyUserVisibleHint(isVisibleToUser)
    }

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        components = registerComponents()
        eachComponent { it.attach(activity, this) }
        afterAttach(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreated = true
        eachComponent { it.create(savedInstanceState) }
        afterCreate(savedInstanceState)
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        afterActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createContentView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eachComponent { it.viewCreated(savedInstanceState) }
        afterViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        eachComponent { it.onStart() }
        afterStart()
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        isActive = true
        eachComponent { it.resume() }
        afterResume()
        if (!isHidden && userVisibleHint && !fragmentVisible) {
            onVisibilityChanged(true)
        }
    }

    override fun onPause() {
        super.onPause()
        isActive = false
        eachComponent { it.pause() }
        afterPause()
        if (fragmentVisible) {
            onVisibilityChanged(false)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed && hidden == fragmentVisible) {
            onVisibilityChanged(!hidden)
        }
        afterHiddenChanged(hidden)
    }

    override fun onStop() {
        super.onStop()
        eachComponent { it.onStop() }
        afterStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        eachComponent { it.saveInstanceState(outState) }
        afterSaveInstanceState(outState)
        saveComponentsState(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        eachComponent { it.onConfigurationChanged(newConfig) }
    }

    override fun onDestroyView() {
        eachComponent { it.destroyView() }
        super.onDestroyView()
        afterDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        isCreated = false
        afterDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        eachComponent { it.detach() }
        components = null
        afterDetach()
    }
}
