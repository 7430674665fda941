/*
 * Fetches the hot spot word list once and emits one HotSpotResult from a cold flow. Status code 0
 * gives the words of type 1 or 14 sorted by position, also stored in HotSpotListCache. Any other
 * code gives Failure with that code, and any exception gives Failure(-999).
 */
package app.hotspot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchHotSpotListFlow(private val repository: HotSpotRepository) {

    suspend operator fun invoke(): Flow<HotSpotResult> = flow {
        val result: HotSpotResult = try {
            val raw = repository.repository.fetchHotSpotList()
            val code = raw.status_code
            HotSpotMonitor.monitorListSuccessRatio(code == 0, code)

            if (code == 0) {
                // A missing data struct or word list ends up as an empty Success, not a failure.
                val list = raw.hotSpotDataStruct ?: HotSpotDataStruct()
                val sorted = (list.wordList ?: emptyList()).filter {
                    it.wordType == 1 || it.wordType == 14
                }.sortedWith(HotSpotRankComparator())
                HotSpotListCache.setItems(sorted)
                HotSpotResult.Success(sorted)
            } else {
                HotSpotResult.Failure(code)
            }
        } catch (e: Exception) {
            HotSpotResult.Failure(-999, e)
        }
        emit(result)
    }

}
