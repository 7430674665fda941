package app.download.event

import app.download.info.DownloadShortInfo

/** Told of each change of a download task's status, on the main thread. */
interface InstallListener {
    fun onIdle()
    fun onDownloadStart(model: DownloadEventModel, listener: CompleteListener?)
    fun onDownloadActive(downloadInfo: DownloadShortInfo, percent: Int)
    fun onDownloadPaused(downloadInfo: DownloadShortInfo, percent: Int)
    fun onDownloadFailed(downloadInfo: DownloadShortInfo)
    fun onDownloadFinished(downloadInfo: DownloadShortInfo)
    fun onInstalled(downloadInfo: DownloadShortInfo)
}
