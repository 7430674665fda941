/*
 * Timeout-check switch and count; defaults are enabled with a count of 800.
 */
package video.codec.settings

import com.google.gson.annotations.SerializedName

data class TimeoutCheck(
    @SerializedName("is_open")
    val isOpen: Boolean = true,
    @SerializedName("timeout_count")
    val timeoutCount: Int = 800
)
