/*
 * Builds a system DownloadManager request for a URL, with a notification that stays visible after
 * completion, a file in the public Downloads directory and the caller's headers. It then enqueues
 * the request and returns the id the manager assigns.
 */
package app.download.holder

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import app.downloader.network.HttpHeader
import com.meituan.robust.ChangeQuickRedirect

class DownloadHolder {
    companion object {

        @JvmField
        val INSTANCE = DownloadHolder()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Downloads the file at url into the public downloads folder under name, through the
         * system download manager, sending headers; answers the download's id.
         */
        @JvmStatic
        fun download(context: Context, url: String, name: String?, headers: List<HttpHeader>): Long {
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name ?: URLUtil.guessFileName(url, null, null))
            // Headers whose value is null are skipped rather than added.
            headers.forEach { header -> header.value?.let { request.addRequestHeader(header.name, it) } }
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            return manager.enqueue(request)
        }
    }
}
