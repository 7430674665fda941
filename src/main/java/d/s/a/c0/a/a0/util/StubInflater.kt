package d.s.a.c0.a.a0.util

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import d.s.a.c0.a.a0.layout.UiComponent

object StubInflater
{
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
