package app.detail.presenter

import app.detail.hotspot.title.HotSpotTitleComponent
import app.detail.hotspot.title.HotSpotValueBinder
import app.hotspot.HotSpotDetailInfo
import app.ui.binding.BaseBinding
import app.ui.state.ViewState
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class DetailPresenterBase : BaseBinding() {

    final override fun onBind(state: ViewState) {
        val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 14975)
        if (result.isSupported)
            return
        // Any other state type is logged as an error and nothing is bound.
        if (state is DetailItemContext) {
            val detailItemContext = state
            val detailItemVM = getQContext().getViewModel(DetailItemViewModel::class.java, detailItemContext.fragment)
            // The item binding is carried out by the hot spot title component
            val component = this as HotSpotTitleComponent
            // The component's own redirect slot is consulted, so a patch there can replace the
            // observe call.
            val bindResult = PatchProxy.proxy(arrayOf<Any?>(detailItemContext, detailItemVM), component,
                HotSpotTitleComponent.changeQuickRedirect, false, 14996)
            if (!bindResult.isSupported) {
                // The observer is tied to the fragment's lifecycle and stops receiving items once
                // that lifecycle is destroyed.
                detailItemVM.items.observe(detailItemContext.fragment, HotSpotValueBinder<HotSpotDetailInfo>(component))
            }
        } else {
            Logger.e("DetailPresenter", "type not match", IllegalArgumentException("type not match"))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
