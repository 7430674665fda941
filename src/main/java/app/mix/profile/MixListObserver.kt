package app.mix.profile

import androidx.lifecycle.Observer
import app.mix.model.MixResult

/**
 * Puts each page of the profile's mixes into the list and reports the mixes shown; a failed or
 * last page ends the loading.
 */
class MixListObserver(private val fragment: ProfileMixFragment) : Observer<MixResult> {
    override fun onChanged(result: MixResult) {
        when (result) {
            is MixResult.Success -> {
                fragment.cursor = result.data.cursor
                fragment.hasMore = result.data.hasMore == 1
                fragment.mixAdapter?.appendData(result.data.mixInfos.orEmpty())
                if (!fragment.hasMore) {
                    fragment.setLoading(false)
                }
                fragment.profileMixRV.post { fragment.reportCompilationShow() }
            }
            is MixResult.Error -> fragment.setLoading(false)
            MixResult.Loading -> {}
        }
    }
}
