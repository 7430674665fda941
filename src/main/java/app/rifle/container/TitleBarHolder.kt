package app.rifle.container

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.ad.params.base.BaseParams
import app.statusbar.style.PageViewModel
import com.bytedance.ies.android.rifle.impl.core.R

/**
 * The container's title bar: built on the first bind, then showing the page's title and, when
 * the page allows it, the more button; its style follows the normal or night bar.
 */
class TitleBarHolder {
    /**
     * The views of the bar.
     */
    class TitleBar(val titleBarRoot: View) {
        val backView: ImageView? = titleBarRoot.findViewById(R.id.rifle_title_bar_back)
        val closeAllView: ImageView? = titleBarRoot.findViewById(R.id.rifle_title_bar_close_all)
        val titleView: TextView? = titleBarRoot.findViewById(R.id.rifle_title_bar_title)
        val reportView: ImageView? = titleBarRoot.findViewById(R.id.rifle_title_bar_report)
        val shareView: ImageView? = titleBarRoot.findViewById(R.id.rifle_title_bar_share)
        val moreButtonView: ImageView? = titleBarRoot.findViewById(R.id.rifle_title_bar_more)

        fun setTitleBarBackgroundColor(color: Int) {
            titleBarRoot.setBackgroundColor(color)
        }
    }

    lateinit var titleBar: TitleBar
        private set

    fun bind(context: Context, uri: Uri, params: PageViewModel) {
        if (!::titleBar.isInitialized) {
            titleBar = TitleBar(LayoutInflater.from(context).inflate(R.layout.rifle_title_bar_layout, null))
        }
        titleBar.titleView?.text = params.title.value
        titleBar.moreButtonView?.isVisible = params.optionEnabled.value == true
    }

    fun onNight() {
        titleBar.setTitleBarBackgroundColor(Color.BLACK)
        titleBar.titleView?.setTextColor(Color.WHITE)
    }

    fun onNormal(params: BaseParams) {
        titleBar.setTitleBarBackgroundColor(params.bgColor.value?.color ?: Color.WHITE)
        titleBar.titleView?.setTextColor(Color.BLACK)
        titleBar.titleView?.visibility = View.VISIBLE
    }

    fun setBackClickListener(listener: View.OnClickListener) {
        titleBar.backView?.setOnClickListener(listener)
    }

    fun setCloseClickListener(listener: View.OnClickListener) {
        titleBar.closeAllView?.setOnClickListener(listener)
    }
}
