/*
 * Holds the latest mix list result for ProfileMixFragment, starting as Loading, and exposes it
 * read-only as state.
 */
package app.mix.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mix.model.MixResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.launch

class ProfileMixListViewModel : ViewModel() {
	private val mixState: MutableLiveData<MixResult> = MutableLiveData(MixResult.Loading)
	val state: LiveData<MixResult>
		get() = mixState

	fun fetchProfileMixList(userId: String, cursor: Long, isSelf: Boolean) {
		if (PatchProxy.proxy(arrayOf(userId, cursor, if (isSelf) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 17867).isSupported) {
			return
		}
		// The coroutine ends if the view model is cleared. Any exception from the repository
		// becomes Error, and each finished request replaces the previous value.
		viewModelScope.launch {
			val result = try {
				ProfileMixRepository.fetchProfileMixList(
					userId,
					cursor,
					isSelf
				)
			} catch (e: Exception) {
				MixResult.Error(e)
			}
			mixState.value = result
		}
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
