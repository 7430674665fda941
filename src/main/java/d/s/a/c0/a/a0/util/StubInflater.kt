package d.s.a.c0.a.a0.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import d.s.a.c0.a.a0.layout.UiComponent

object StubInflater
{
    // Inflates the stub's layout ahead, off the main thread, and keeps the view in the stub's tag.
    fun inflateStub(stub: ViewStub, parent: ViewGroup?, context: Context)
    {
        stub.setTag(-2, LayoutInflater.from(context).inflate(stub.layoutResource, parent, false))
    }

    // Swaps the component's stub for its inflated view in the parent's view, or in the parent's
    // child with the component's layoutId.
    fun attachStub(uIComponent: UiComponent)
    {
        val stub = uIComponent.view as ViewStub
        val parentView = uIComponent.parent!!.view!!
        val parent = if (uIComponent.layoutId != View.NO_ID) parentView.findViewById<ViewGroup>(uIComponent.layoutId) else parentView as ViewGroup
        val params = uIComponent.layoutParams ?: (stub.getTag(-2) as View).layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflateStub(parent, stub, params, uIComponent)
    }

    // Puts the view kept in the stub's tag in place of the stub and hands it to the component.
    fun inflateStub(parent: ViewGroup, stubInflater: ViewStub, params: ViewGroup.LayoutParams, uIComponent: UiComponent)
    {
        // Index is read before removal so the new view takes the stub's exact slot.
        val index = parent.indexOfChild(stubInflater)

        // Removes without requesting a layout pass.
        parent.removeViewInLayout(stubInflater)

        // Throws if the tag holds no View.
        val viewToAdd = stubInflater.getTag(-2) as View

        parent.addView(viewToAdd, index, params)

        uIComponent.view = stubInflater.getTag(-2) as View?

        stubInflater.setTag(-2, null)
    }
}
