/*
 * Reports a client_open analytics event carrying the open source and, when present, the item and
 * author ids.
 */
package app.launch

import android.text.TextUtils
import app.analytics.event.EventReporter
import org.json.JSONObject

object OpenEventReporter {
    /**
     * Last source passed to reportOpen, kept for other readers.
     */
    var lastSource: String = ""

    @JvmStatic
    @JvmOverloads
    fun reportOpen(source: String, sourceItemId: String = "", sourceAuthorId: String = "") {
        try {
            // Assigned before any JSON work, so the source is remembered even when building or
            // sending the event throws.
            lastSource = source
            val json = JSONObject()
            json.put("source", source)
            // Empty or null ids are left out of the payload instead of being sent as empty
            // strings.
            if (!TextUtils.isEmpty(sourceItemId)) {
                json.put("source_item_id", sourceItemId)
            }
            if (!TextUtils.isEmpty(sourceAuthorId)) {
                json.put("source_author_id", sourceAuthorId)
            }
            EventReporter.reportEventWithValues("client_open", null, null, null, json)
        } catch (ex: Exception) {
            // Failures are swallowed, so reporting never breaks the caller. The stack trace is
            // printed only in debug builds.
            if (DebugFlags.isDebug()) {
                ex.printStackTrace()
            }
        }
    }
}
