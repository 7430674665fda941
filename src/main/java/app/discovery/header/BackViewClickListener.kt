/*
 * Handles clicks on the back view wired up in BaseHeaderFragment.initStatusView by calling
 * onBackPressed on what the fragment's N1 returns.
 */
package app.discovery.header

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 处理返回视图点击事件的处理程序。
 */
class BackViewClickListener(
        private val fragment: BaseHeaderFragment
) : View.OnClickListener {
    /**
     * 处理返回操作的点击事件。
     */
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 12429).isSupported) {
            return
        }
        // When N1 returns null, the click does nothing.
        fragment.N1()?.apply { onBackPressed() }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
