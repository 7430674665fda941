package app.hotspot

/**
 * 热点视频页面跳转
 */
data class OpenHotSpotVideoEvent(val position: Int = 0)
