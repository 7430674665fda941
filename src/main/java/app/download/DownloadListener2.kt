package app.download

import org.json.JSONObject

/**
 * Gets the events that a page's downloads report.
 */
interface DownloadListener2 {
    fun onDownloadEvent(name: String, params: JSONObject)
}
