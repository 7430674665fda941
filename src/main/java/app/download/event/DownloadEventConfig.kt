package app.download.event

/** The event labels a download task reports its clicks under. */
interface DownloadEventConfig {
    fun getClickTag(): String?
}
