package app.download.info

/** Where a web download came from: the click track url, the page url and the page title. */
class DownloadExtraInfo(@JvmField val clickTrackUrl: String?, @JvmField val webUrl: String?, @JvmField val webTitle: String?)
