/*
 * Defines the download operations and event reporting that a host supplies: checking whether a URL
 * can be downloaded, cancelling, starting a package download with its ad metadata, and reporting
 * JSON events.
 */
package app.web.download

import android.content.Context
import android.net.Uri
import org.json.JSONException
import org.json.JSONObject

interface DownloadEventHandler {

    /**
     * The Boolean result tells the caller whether this handler took the download.
     */
    fun tryDownload(context: Context, downloadUrl: String, mimeType: String): Boolean

    fun cancelDownload(context: Context, downloadUrl: String)

    @Throws(JSONException::class)
    fun reportEvent(data: JSONObject)

    fun startDownload(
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
    ): Boolean
}
