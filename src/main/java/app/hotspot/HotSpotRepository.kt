/*
 * Holds the HotSpotRemoteDataSource that FetchHotSpotListFlow fetches the list from.
 */
package app.hotspot

class HotSpotRepository(
        val repository: HotSpotRemoteDataSource
)
