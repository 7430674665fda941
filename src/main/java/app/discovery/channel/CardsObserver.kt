/*
 * Feeds each card list from the view model into the fragment: it hides the loading spinner, stores
 * the list on the fragment, and hands it to the adapter with the view model's loaded count. The
 * cast assumes T is List<GeneralCard>.
 */
package app.discovery.channel

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discovery.dataclass.GeneralCard

class CardsObserver<T>(private val fragment: TeenAlbumFragment) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 15131).isSupported) {
            return
        }
        fragment.statusView.hideLoading()
        fragment.cards = t as List<GeneralCard>
        fragment.adapter.setItems(t, fragment.viewModel.loadedCount)
    }
}
