/*
 * Puts an existing view into the component tree. Its view is the title_content_container already
 * inside root, it has no binding of its own, and its one child is a TopTitleComponent given that
 * same id.
 */
package app.detail.hotspot.title

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.binding.Binding
import d.s.a.c0.a.a0.layout.UiComponent
import com.ss.android.ugc.aweme.R

class TitleContainerComponent(private val root: View) : UiComponent() {

    override fun createView(context: Context, parent: ViewGroup?): View {
        return root.findViewById(R.id.title_content_container)
    }

    override fun createLayoutNode(): Binding? {
        return null
    }

    override fun createChildren(): MutableList<UiComponent> {
        val res = mutableListOf<UiComponent>()
        res.add(TopTitleComponent(R.id.title_content_container))
        return res
    }

}
