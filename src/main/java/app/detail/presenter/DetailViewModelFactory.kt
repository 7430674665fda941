/*
 * Creates the detail view models when a ViewModelProvider asks for them.
 */
package app.detail.presenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DetailViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val result = PatchProxy.proxy(arrayOf<Any?>(modelClass), this, changeQuickRedirect, false, 14983)
        if (result.isSupported)
            return result.result as T
        // Matches any requested class that DetailItemViewModel can be assigned to, its supertypes
        // included; every other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(DetailItemViewModel::class.java)) {
            return DetailItemViewModel() as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
