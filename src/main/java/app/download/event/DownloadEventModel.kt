package app.download.event

import app.download.info.DownloadExtraInfo

/** One file an ad asks to download; the download url is its key. */
open class DownloadEventModel(@JvmField val downloadUrl: String?, @JvmField val name: String?, @JvmField val packageName: String?) {
    /** The ad the download belongs to (0 when none). */
    @JvmField
    var id: Long = 0

    @JvmField
    var source: String? = null

    @JvmField
    var extraInfo: DownloadExtraInfo? = null

    fun getKey(): String? = downloadUrl
}
