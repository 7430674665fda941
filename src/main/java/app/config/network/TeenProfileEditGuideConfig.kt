/*
 * Gson maps an enable flag, a server-time flag and a nullable interval list, and the no-argument
 * constructor gives true, true and an empty list.
 */
package app.config.network

import com.google.gson.annotations.SerializedName

data class TeenProfileEditGuideConfig(
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("user_server_time")
    val useServerTime: Boolean,
    @SerializedName("interval_list")
    val intervalList: List<Long>?,
) {
    constructor() : this(true, true, listOf())
}
