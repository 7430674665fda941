/*
 * Immutable pair of an optional refer string and optional ad extra JSON, with data-class equality
 * and copy.
 */
package app.download

import org.json.JSONObject

data class AdDownloadExtObj(
    @JvmField val refer: String? = null,
    @JvmField val adExtraData: JSONObject? = null
)
