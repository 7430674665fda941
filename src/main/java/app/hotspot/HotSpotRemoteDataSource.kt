/*
 * Fetches the hot spot list with fixed arguments, unwrapping the result using get().
 */
package app.hotspot

object HotSpotRemoteDataSource {
    fun fetchHotSpotList(): GetAllHotSpotResponse {
        return HotSpotApiHolder.api.getAllHotSpot(1, 12, 0).get()
    }
}
