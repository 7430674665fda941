/*
 * Holds the paging state and card list for one teen-mode album channel, and runs both a full
 * refresh and incremental loading. refreshBlockList resets offset and cardCursor, fetches a first
 * page and replaces cards. loadBlockList hands off to LoadMoreBlockListCoroutine, which reads and
 * advances the same cursor, cardCursor and offset fields. Outcomes are reported as refreshStatus
 * or loadMoreStatus codes.
 */
package app.discovery.feed

import androidx.lifecycle.viewModelScope
import app.concurrent.CoroutineDispatchers
import app.net.json.RetrofitFactory
import app.teen.mode.cache.TeenStateManager
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.discovery.dataclass.Channel
import com.ss.android.ugc.aweme.discovery.dataclass.GeneralCard
import com.ss.android.ugc.aweme.discovery.network.AlbumFeedApi
import f.n.v
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TeenAlbumViewModel : GeneralSearchResult() {

    /**
     * Number of cards the last load-more appended; refreshes and failed load-mores set it to 0.
     */
    var loadedCount = 0

    var cursor = 0L
    var cardCursor = 0L
    var offset = 0L

    val feedApi =
        RetrofitFactory.createRetrofitInstance("https://feed.example").create(AlbumFeedApi::class.java)

    val cards = v<List<GeneralCard>>()
    val hasMoreLiveData = v<Boolean>()
    var hasMore = true

    /** Appends the next page of the channel's cards. */
    fun loadBlockList(channelId: String?) {
        // The coroutine makes the matching isLoadingMore.i(false) call on both its success and
        // failure paths.
        isLoadingMore.i(true)
        viewModelScope.launch { LoadMoreBlockListCoroutine(this@TeenAlbumViewModel, channelId.orEmpty())() }
    }

    fun refreshBlockList(channel: Channel, forceRefresh: Boolean) {
        val channelId = channel.channelId.orEmpty()

        // Example: forceRefresh false with hasMore true reuses the stored cursor; forceRefresh
        // true, or hasMore false, starts from 0.
        val cursor = if (!forceRefresh && hasMore) {
            this.cursor
        } else {
            0L
        }

        // Both are reset before launch, so this request sends cardOffset 0 and cardCursor 0.
        this.offset = 0
        this.cardCursor = 0

        isRefreshing.i(true)

        viewModelScope.launch {
            val result = withContext(CoroutineDispatchers.ioDispatcher) {
                try {
                    feedApi.getGeneralCards(
                        cursor = cursor,
                        age = TeenStateManager.age,
                        channelId = channelId,
                        count = 20,
                        sawTypes = 1,
                        cardCursor = cardCursor,
                        cardOffset = offset
                    ).get()
                } catch (e: Exception) {
                    null
                }
            }

            if (result != null) {
                isRefreshing.i(false)
                loadedCount = 0

                if (result.feedCards.isEmpty()) {
                    cards.i(ArrayList())
                    refreshStatus.i(-1)
                    return@launch
                }

                val list = result.feedCards.filter {
                    it.cardType == 2 && it.albumCard?.albumInfo?.source != 2
                }.toMutableList()

                if (list.size != result.feedCards.size) {
                    Logger.e("TeenDiscovery", "result out of expectation")
                }

                if (list.isEmpty()) {
                    cards.i(ArrayList())
                    refreshStatus.i(-1)
                    return@launch
                }

                // With 1 to 5 usable cards, the first refresh only sets -3 and keeps the old cards
                // and cursor. A repeat refresh while refreshStatus.d() is -3 accepts the short
                // list.
                if (list.size < 6 && refreshStatus.d() != -3) {
                    refreshStatus.i(-3)
                    return@launch
                }

                cards.i(list)
                this@TeenAlbumViewModel.cursor = result.cursor
                this@TeenAlbumViewModel.cardCursor = result.cardCursor
                // Offset restarts at the number of kept cards, for example 18, and the next
                // load-more adds to it.
                this@TeenAlbumViewModel.offset = list.size.toLong()
                hasMoreLiveData.i(result.hasMore == 1)
                hasMore = result.hasMore == 1
                refreshStatus.i(0)
            } else {
                isRefreshing.i(false)
                this@TeenAlbumViewModel.loadedCount = 0
                cards.i(ArrayList())
                refreshStatus.i(-2)
            }
        }
    }
}
