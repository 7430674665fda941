package app.rifle.menu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.bytedance.ies.android.rifle.impl.core.R

/**
 * The container's "more" menu: open in browser, copy link and refresh, in a popup; a hidden item
 * is left out.
 */
class MoreMenu(activity: Activity, listener: View.OnClickListener?) {
    private val content: View = LayoutInflater.from(activity).inflate(R.layout.rifle_more_menu_layout, null)
    private val items = linkedMapOf(
        "openwithbrowser" to content.findViewById<View>(R.id.rifle_open_with_browser),
        "copylink" to content.findViewById<View>(R.id.rifle_popup_copylink),
        "refresh" to content.findViewById<View>(R.id.rifle_popup_refresh)
    )
    private val hiddenItems = mutableSetOf<String>()

    var popupWindow: PopupWindow? = null
        private set

    init {
        items.values.forEach { it.setOnClickListener(listener) }
    }

    fun hideMenuItem(name: String) {
        hiddenItems.add(name)
    }

    /**
     * Shows each item unless hidden; true when at least one item shows.
     */
    fun updateItemsVisibility(): Boolean {
        for ((name, view) in items) {
            view.visibility = if (name in hiddenItems) View.GONE else View.VISIBLE
        }
        return items.keys.any { it !in hiddenItems }
    }

    /**
     * The popup, ready to be shown by the caller; its items report to [listener].
     */
    fun show(listener: View.OnClickListener?): PopupWindow? {
        items.values.forEach { it.setOnClickListener(listener) }
        val window = popupWindow ?: PopupWindow(
            content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        ).also { popupWindow = it }
        window.isOutsideTouchable = true
        return window
    }
}
