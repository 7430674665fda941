/*
 * Keeps an enabled flag in a ViewModel scoped to a fragment; obtain looks it up through
 * ViewModelProvider with a factory that builds a new TeenModeViewModel whatever class is asked
 * for.
 */
package teen.mode.viewmodel

import androidx.lifecycle.ViewModel
import app.image.fresco.loader.base.BaseFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.ViewModelProvider

class TeenModeViewModel : ViewModel() {
    /**
     * Starts false in each new instance; nothing in this class writes it.
     */
    var enabled = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Backed by the fragment's ViewModel store, so repeated calls for the same fragment return
         * the same instance and enabled survives until that store is cleared.
         */
        fun obtain(fragment: BaseFragment): TeenModeViewModel {
            // The patch check passes the companion object as its target.
            val result = PatchProxy.proxy(arrayOf<Any>(fragment), TeenModeViewModel.Companion, changeQuickRedirect, false, 21602)
            if (result.isSupported) {
                return result.result as TeenModeViewModel
            }
            return ViewModelProvider(fragment, ViewModelFactory()).get(TeenModeViewModel::class.java)
        }

        /**
         * Ignores modelClass and returns a TeenModeViewModel for any request, through an unchecked
         * cast.
         */
        class ViewModelFactory : ViewModelProvider.Factory {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val result = PatchProxy.proxy(arrayOf<Any>(modelClass), this, changeQuickRedirect, false, 21601)
                if (result.isSupported) {
                    return result.result as T
                }
                return TeenModeViewModel() as T
            }
        }
    }
}
