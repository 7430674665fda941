/*
 * Gson maps snake_case keys onto connection, read and write timeouts, and the no-argument
 * constructor fills in 15, 15 and 60.
 */
package app.config.network

import com.google.gson.annotations.SerializedName

data class NetworkTimeout(
    @SerializedName("timeout_connection")
    val timeoutConnection: Int,
    @SerializedName("timeout_read")
    val timeoutRead: Int,
    @SerializedName("timeout_write")
    val timeoutWrite: Int,
) {
    constructor() : this(15, 15, 60)
}
