/*
 * Writes the results of an install check back into the items' JSON entries and passes the updated
 * array to the callback.
 */
package app.download

import app.download.install.checker.InstallChecker
import app.download.install.result.InstallResult
import app.util.AdUtils
import org.json.JSONArray

class InstallStatusUpdater(
    @JvmField val items: List<*>,
    @JvmField val itemsJson: JSONArray,
    @JvmField val callback: InstallStatusHelper.InstallStatusCallback
) : InstallChecker.InstallCheckListener {

    override fun onResult(result: List<InstallResult>) {
        // Results must match items one-to-one by position; an empty or mismatched list returns
        // without ever calling the callback.
        if (AdUtils.isEmpty(result) || result.size != items.size) {
            return
        }

        try {
            for (i in 0 until itemsJson.length()) {
                val obj = itemsJson.getJSONObject(i)
                // Status codes map to strings, e.g. 2 becomes "upgrade"; any other code writes an
                // empty string.
                val status = when (result[i].status) {
                    0 -> "default"
                    1 -> "normal"
                    2 -> "upgrade"
                    else -> ""
                }
                obj.put("install_status", status)
            }
        } catch (ignore: Exception) {
            // A failure partway leaves earlier entries updated, and the callback still fires with
            // the partly updated array.
            ignore.stackTrace
        }

        callback.onInstallStatus(itemsJson)
    }
}
