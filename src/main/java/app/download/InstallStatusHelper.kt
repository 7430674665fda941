/*
 * Resolves a download URL to its final address by following HTTP redirects by hand, and declares
 * the callback through which install statuses for a JSON array of items are delivered. The lookup
 * makes blocking network calls with five-second connect and read timeouts, so it belongs on a
 * background thread, as ResolveUrlTask runs it.
 */
package app.download

import android.text.TextUtils
import android.util.Log
import org.json.JSONArray
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

object InstallStatusHelper {

    /**
     * 手动跟随重定向（最多 5 次），返回最终地址；失败时返回 null
     */
    fun getRealUrl(downloadUrl: String): String? {
        if (!TextUtils.isEmpty(downloadUrl)) {
            try {
                var url = URL(downloadUrl)
                var attempt = 0
                // The post-increment allows at most five requests. If the fifth still redirects,
                // or every attempt fails, the loop ends and null is returned.
                while (attempt++ < 5) {
                    var connection: HttpURLConnection? = null
                    try {
                        connection = url.openConnection() as HttpURLConnection
                        connection.instanceFollowRedirects = false
                        connection.connectTimeout = 5000
                        connection.readTimeout = 5000
                        when (connection.responseCode) {
                            300, 301, 302, 303, 307, 308 -> {
                                // Location is resolved against the current URL, so a relative
                                // value such as /a/b keeps the current host.
                                url = URL(url, connection.getHeaderField("Location"))
                            }
                            else -> return url.toString()
                        }
                    } catch (e: IOException) {
                        // An I/O failure doesn't end the loop: the same URL is requested again on
                        // the next attempt.
                        Log.e("AppAdDownloadUtils", "[getRealUrl] IOException .", e)
                    } finally {
                        connection?.disconnect()
                    }
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        }
        return null
    }

    interface InstallStatusCallback {
        fun onInstallStatus(urlsJson: JSONArray)
    }
}
