/*
 * Fetches the next page of album cards for one channel on the IO dispatcher and appends it to a
 * TeenAlbumViewModel's state. The view model supplies the API and the paging position (cursor,
 * cardCursor, offset). This class writes back the merged card list, the new paging values and a
 * loadMoreStatus code: 0 after appending, -1 when no usable card came back, -2 when the request
 * threw.
 */
package app.discovery.feed

import app.concurrent.CoroutineDispatchers
import app.teen.mode.cache.TeenStateManager
import com.ss.android.ugc.aweme.discovery.dataclass.GeneralCard
import kotlinx.coroutines.withContext

class LoadMoreBlockListCoroutine(private val viewModel: TeenAlbumViewModel, private val channelId: String) {
    suspend operator fun invoke() {
        // Any exception from the request or from .get() becomes null, so the code below only has
        // to tell success from failure.
        val result = withContext(CoroutineDispatchers.ioDispatcher) {
              try {
                viewModel.feedApi.getGeneralCards(
                    cursor = viewModel.cursor,
                    age = TeenStateManager.age,
                    channelId = channelId,
                    count = 20,
                    sawTypes = 2,
                    cardCursor = viewModel.cardCursor,
                    cardOffset = viewModel.offset
                ).get()
              } catch (e: Exception) {
                  null
              }
            }

            if (result != null) {
                viewModel.isLoadingMore.i(false)

                if (result.feedCards.isEmpty()) {
                    viewModel.loadMoreStatus.i(-1)
                } else {
                    val list = result.feedCards.filter {
                        // A null albumCard or albumInfo makes source null, which is != 2, so such
                        // a card is kept if its cardType is 2.
                        it.cardType == 2 && it.albumCard?.albumInfo?.source != 2
                    }.toMutableList()

                    if (list.isEmpty()) {
                        viewModel.loadMoreStatus.i(-1)
                    } else {
                        val cards = ArrayList<GeneralCard>()
                        viewModel.cards.d()?.apply {
                            cards.addAll(this)
                        }
                        cards.addAll(list)

                        viewModel.loadedCount = list.size
                        viewModel.cards.i(cards)
                        viewModel.cursor = result.cursor
                        viewModel.cardCursor = result.cardCursor
                        // Example: with offset 20, if 18 of 20 cards are kept, offset becomes 38
                        // and loadedCount becomes 18.
                        viewModel.offset += list.size
                        viewModel.hasMoreLiveData.i(result.hasMore == 1)
                        viewModel.hasMore = result.hasMore == 1
                        viewModel.loadMoreStatus.i(0)
                    }
                }
            } else {
                // The paging fields are left untouched here, so the next call asks for the same
                // page again.
                viewModel.isLoadingMore.i(false)
                viewModel.loadedCount = 0
                viewModel.loadMoreStatus.i(-2)
            }
    }
}
