package d.s.a.c0.a.a0.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.binding.Binding
import app.ui.state.ViewState

/**
 * Base for a UI piece; a layoutId of -1 is the default when none is passed.
 */
abstract class UiComponent(val layoutId: Int = -1) {

    var viewState: ViewState? = null

    var layoutNode: Binding? = null

    var shown: Boolean = false

    var recycled: Boolean = false

    var dirty: Boolean = false

    var depth: Int = 0

    var view: View? = null

    var parent: UiComponent? = null

    var children: List<UiComponent>? = null

    /**
     * Set while the span is computed to force this component's children GONE.
     */
    var hideChildren: Boolean = false

    /**
     * Returns 0 unless overridden, whether or not a state is given.
     */
    open fun computeSpan(state: ViewState? = null): Int {
        return 0
    }

    /**
     * How this component meets the others queued for the same place: shown beside them unless
     * overridden.
     */
    open fun handleConflict(queue: List<UiComponent>, state: ViewState?): Visibility = Visibility.SHOW

    val layoutParams: ViewGroup.LayoutParams? = null

    abstract fun createView(context: Context, parent: ViewGroup?): View

    open fun onViewCreated(view: View) {

    }

    // Links this component to its parent and builds its layout node and children.
    fun attach(context: Context, uiManager: UiModuleManager, parent: UiComponent?) {

        this.parent = parent

        this.layoutNode = createLayoutNode()
        // Stays null when a subclass does not override createChildren.
        children = createChildren()
    }

    abstract fun createLayoutNode(): Binding?

    open fun createChildren(): List<UiComponent>? = null
}
