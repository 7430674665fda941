/*
 * Holds an optional list of high priority channel names, defaulting to null.
 */
package bullet.settings

import com.google.gson.annotations.SerializedName

data class RifleGeckoSettings(
        @SerializedName("high_priority_channels")
        val highPriorityChannels: List<String>? = null)
