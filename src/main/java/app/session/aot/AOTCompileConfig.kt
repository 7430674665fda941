/*
 * Holds three settings parsed by Gson from JSON: an on/off flag and two integer delays.
 */
package app.session.aot

import com.google.gson.annotations.SerializedName

data class AotCompileConfig(
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("init_delay") val initDelay: Int,
    @SerializedName("common_delay") val commonDelay: Int
)
