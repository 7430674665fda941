package app.ad.api.open.router

/**
 * What an ad click asks to open: the url to open, the landing page behind it, and the ad's data.
 */
class RouterParams private constructor() {
    class OpenUrlInfo {
        @JvmField
        var url: String? = null
    }

    @JvmField
    val openUrlInfo = OpenUrlInfo()
    @JvmField
    var source: String? = null
    @JvmField
    var webUrl: String? = null
    @JvmField
    var webTitle: String? = null
    @JvmField
    var adId = 0L
    @JvmField
    var logExtra: String? = null
    @JvmField
    var packageName: String? = null
    @JvmField
    var appName: String? = null
    @JvmField
    var title = ""
    @JvmField
    var adType: String? = null
    @JvmField
    var fullScreen = false
    @JvmField
    var showTitleBar = true
    @JvmField
    var orientation = 0
    @JvmField
    var allowDownload = true
    @JvmField
    var downloadUrl: String? = null
    @JvmField
    var appIcon: String? = null
    @JvmField
    var downloadMode = 0
    @JvmField
    var linkMode = 0
    @JvmField
    var autoOpen = false
    @JvmField
    var deepLinkUrl: String? = null
    @JvmField
    var microAppUrl: String? = null
    @JvmField
    var downloadTitle: String? = null
    @JvmField
    var clickTime = 0L
    @JvmField
    var fromAd = false
    @JvmField
    var adStyle = 0

    class Builder {
        @JvmField
        val params = RouterParams()

        fun setSource(source: String) = apply { params.source = source }
        fun setOpenUrl(url: String?) = apply { params.openUrlInfo.url = url }
        fun setWebUrl(url: String?) = apply { params.webUrl = url }
        fun setAdId(adId: Long) = apply { params.adId = adId }
        fun setLogExtra(logExtra: String?) = apply { params.logExtra = logExtra }
        fun setPackageName(packageName: String?) = apply { params.packageName = packageName }
        fun setAppName(appName: String?) = apply { params.appName = appName }
        fun setTitle(title: String) = apply { params.title = title }
        fun setAdType(adType: String?) = apply { params.adType = adType }
        fun setWebTitle(webTitle: String?) = apply { params.webTitle = webTitle }
        fun setFullScreen(fullScreen: Boolean) = apply { params.fullScreen = fullScreen }
        fun setShowTitleBar(show: Boolean) = apply { params.showTitleBar = show }
        fun setOrientation(orientation: Int) = apply { params.orientation = orientation }
        fun setAllowDownload(allow: Boolean) = apply { params.allowDownload = allow }
        fun setDownloadUrl(url: String?) = apply { params.downloadUrl = url }
        fun setAppIcon(icon: String?) = apply { params.appIcon = icon }
        fun setDownloadMode(mode: Int) = apply { params.downloadMode = mode }
        fun setLinkMode(mode: Int) = apply { params.linkMode = mode }
        fun setAutoOpen(autoOpen: Boolean) = apply { params.autoOpen = autoOpen }
        fun setDeepLinkUrl(url: String?) = apply { params.deepLinkUrl = url }
        fun setMicroAppUrl(url: String?) = apply { params.microAppUrl = url }
        fun setDownloadTitle(title: String?) = apply { params.downloadTitle = title }
        fun setClickTime(time: Long) = apply { params.clickTime = time }
        fun setFromAd(fromAd: Boolean) = apply { params.fromAd = fromAd }
        fun setAdStyle(style: Int) = apply { params.adStyle = style }
    }
}
