package app.rifle.depend

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import app.depend.HostContextHolder
import app.web.download.DownloadEventHandler
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's downloads for web pages: each file goes to the system download manager (into the
 * public downloads folder), is remembered by its url so it can be cancelled, and download events
 * are logged through the app log.
 */
class WebDepend : DownloadEventHandler {
    private val downloadIds = ConcurrentHashMap<String, Long>()

    override fun tryDownload(context: Context, downloadUrl: String, mimeType: String): Boolean {
        val request = DownloadManager.Request(Uri.parse(downloadUrl))
            .setMimeType(mimeType)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(downloadUrl, null, mimeType)
            )
        return enqueue(context, downloadUrl, request)
    }

    override fun cancelDownload(context: Context, downloadUrl: String) {
        val id = downloadIds.remove(downloadUrl) ?: return
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager)?.remove(id)
    }

    override fun reportEvent(data: JSONObject) {
        HostContextHolder.appLogDepend?.onEventV3Json(data.optString("tag", "rifle_download"), data)
    }

    override fun startDownload(
        context: Context,
        packageName: String,
        downloadUri: Uri,
        size: Long,
        versionCode: String,
        label: String,
        url: String,
        refer: String,
        reqid: String,
        logExtra: String,
        extras: JSONObject,
    ): Boolean {
        val request = DownloadManager.Request(downloadUri)
            .setTitle(label)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$packageName.apk")
        if (refer.isNotEmpty()) {
            request.addRequestHeader("Referer", refer)
        }
        return enqueue(context, url, request)
    }

    private fun enqueue(context: Context, url: String, request: DownloadManager.Request): Boolean {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return false
        return try {
            downloadIds[url] = manager.enqueue(request)
            true
        } catch (e: Exception) {
            false
        }
    }
}
