package app.hotspot

/**
 * 热点视频相关UseCase
 */
class GetHotSpotVideoUseCase(
        val repository: HotSpotRemoteDataSource
)
