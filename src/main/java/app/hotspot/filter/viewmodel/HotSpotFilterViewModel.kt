/*
 * Keeps the current filter selection as a pair of an Int type code and a Long id in a
 * VersionedLiveData. Views subscribe through observe, while isTypeOneFor and isTypeTwoFor test the
 * held pair. reset, also run from onCleared, hands the pair (0, -1) to the live data. Each of
 * these methods first defers to PatchProxy.proxy and skips its own logic when that reports
 * isSupported.
 */
package app.hotspot.filter.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.livedata.event.VersionedLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HotSpotFilterViewModel : ViewModel() {
    private val selection: VersionedLiveData<Pair<Int, Long>> =
        VersionedLiveData()

    init {
        VersionedLiveData<Any>()
    }

    var query = ""

    override fun onCleared() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19992).isSupported) return
        reset()
    }

    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<Pair<Int, Long>>) {
        if (PatchProxy.proxy(
                arrayOf(lifecycleOwner, observer),
                this,
                changeQuickRedirect,
                false,
                19999
            ).isSupported
        ) return
        selection.observeInternal(lifecycleOwner, observer, false)
    }

    /**
     * True only when the held pair is (1, id): with (1, 42) this returns true for 42 and false for
     * 7, and with no value it returns false.
     */
    fun isTypeOneFor(id: Long): Boolean {
        val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 19994)
        return if (result.isSupported) {
            result.result as Boolean
        } else selection.value != null && selection.value?.first == 1 && selection.value?.second == id
    }

    fun isTypeTwoFor(id: Long): Boolean {
        val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 19997)
        return if (result.isSupported) {
            result.result as Boolean
        } else selection.value != null && selection.value?.first == 2 && selection.value?.second == id
    }

    /**
     * The pair's first element 0 matches neither type check, so neither check can succeed while
     * this pair is held.
     */
    fun reset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20001).isSupported) return
        selection.i(0 to -1L)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
