/*
 * Loads the channel list for one channel type on the IO dispatcher and reports it to a
 * DiscoverViewModel: statusCode 0 plus the list, -1 for an empty list, -2 when the request threw.
 */
package app.discovery.feed

import app.concurrent.CoroutineDispatchers
import com.ss.android.ugc.aweme.discovery.dataclass.Channel
import kotlinx.coroutines.withContext

class RequestChannelInfoCoroutine(
    private val viewModel: DiscoverViewModel,
    private val channelType: Int,
    private val isTeenMode: Boolean): Any() {
    suspend operator fun invoke() {
        val result = withContext(CoroutineDispatchers.ioDispatcher) {
            try {
                viewModel.api.getChannelListV2(channelType).get()
            } catch (e: Exception) {
                null
            }
        }

        if (result != null) {
            viewModel.loading.i(false)

            if (result.channelList.isEmpty()) viewModel.statusCode.i(-1) else {
                viewModel.statusCode.i(0)
                viewModel.channelsLiveData.i(Pair(isTeenMode, result.channelList.toMutableList()))
            }
        } else {
            viewModel.loading.i(false)
            // On failure an empty list tagged with isTeenMode still goes to channelsLiveData,
            // while the empty-result path leaves channelsLiveData untouched.
            viewModel.channelsLiveData.i(Pair(isTeenMode, ArrayList<Channel>()))
            viewModel.statusCode.i(-2)
        }
    }
}
