/*
 * Callable that TaskManager runs for one hot word. It fetches that word's videos, wraps them in a
 * mutable response and stamps every video with the word's details.
 */
package app.hotspot

import java.util.concurrent.Callable

class HotSpotFetchTask(private val loader: HotSpotListLoader, private val hotWord: HotSpotWord, private val cursor: Int, private val count: Int) : Callable<MutableHotSpotVideoResponse> {
    override fun call(): MutableHotSpotVideoResponse {
        return (HotSpotApiHolder.api.getHotSpotVideoList(hotWord.word, hotWord.sentenceId, cursor, count, 12).get() as HotSpotVideoResponse)
                .run {
                    // The copy zeroes cursor and hasMore, so the loader sees no further batch for
                    // this word and moves on to the next page.
                    copy(cursor = 0, hasMore = 0)
                }.run {
                    MutableHotSpotVideoResponse(awemeList?.toMutableList(), cursor, hasMore, logPbBean?.imprId)
                }.also {
                    it.awemeList?.forEach { aweme ->
                        if (aweme.hotSpotDetailInfo == null)
                            // A video without details gets a fresh HotSpotDetailInfo, so the
                            // assignments below always apply.
                            aweme.hotSpotDetailInfo = HotSpotDetailInfo()
                        aweme.hotSpotDetailInfo?.position = hotWord.position
                        aweme.hotSpotDetailInfo?.displayText = hotWord.word
                        aweme.hotSpotDetailInfo?.hotValue = hotWord.hotValue
                        aweme.hotSpotDetailInfo?.rank = hotWord.position
                    }
                }
    }
}
