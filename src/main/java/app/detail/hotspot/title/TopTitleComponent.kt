/*
 * Inflates the detail top title layout, binds it with a new HotSpotTitleComponent, and reports its
 * span from the view state.
 */
package app.detail.hotspot.title

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.detail.presenter.DetailItemContext
import app.ui.binding.Binding
import d.s.a.c0.a.a0.layout.UiComponent
import app.ui.state.ViewState
import com.ss.android.ugc.aweme.R

class TopTitleComponent(layoutId: Int) : UiComponent(layoutId) {
    override fun createView(context: Context, parent: ViewGroup?): View {

        val itemView: View = LayoutInflater.from(context).inflate(
            R.layout.detail_top_title_content, parent, false
        )
        return itemView
    }

    override fun createLayoutNode(): Binding {
        return HotSpotTitleComponent()
    }

    override fun computeSpan(state: ViewState?): Int {
        // 仅从热点榜进入时显示
        if (state is DetailItemContext && state.fromTag == "from_hot_spot_list") {
            return 0
        }
        return 8
    }

}
