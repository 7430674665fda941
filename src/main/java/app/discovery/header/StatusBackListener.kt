/*
 * Click handler that sends an onBackPressed call to the fragment's N1 result, in the same way as
 * BackViewClickListener.
 */
package app.discovery.header

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 处理状态视图返回操作的点击事件。
 */
class StatusBackListener(
    private val fragment: BaseHeaderFragment
) : View.OnClickListener {

    /** 触发返回操作时的回调。 */
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 12427).isSupported) {
            return
        }
        // A null result from N1 leaves the click without effect.
        fragment.N1()?.apply { onBackPressed() }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
