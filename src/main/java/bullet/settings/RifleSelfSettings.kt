/*
 * Holds three switches for the Rifle monitor and GeckoX, read from JSON.
 */
package bullet.settings

import com.google.gson.annotations.SerializedName

/**
 * The monitor defaults to off, and both GeckoX flags default to on.
 */
data class RifleSelfSettings(
        @SerializedName("enable_rifle_monitor")
        val enableRifleMonitor: Boolean = false,

        @SerializedName("enable_geckox_v4")
        val enableGeckoXV4: Boolean = true,

        @SerializedName("enable_geckox_init_update")
        val enableGeckoXInitUpdate: Boolean = true
)
