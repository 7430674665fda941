/*
 * Retry handler attached to the network error view built in BaseHeaderFragment.initStatusView, so
 * a tap asks the fragment to reload.
 */
package app.discovery.header

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 处理状态视图重试操作的点击事件。
 */
class StatusRetryListener(
    private val fragment: BaseHeaderFragment
) : View.OnClickListener {

    /** 触发重试操作时的回调。 */
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 12428).isSupported) {
            return
        }
        // Passes true, as onNetworkStateChanged does, unlike the first load in onViewCreated,
        // which passes false.
        fragment.refreshData(true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
