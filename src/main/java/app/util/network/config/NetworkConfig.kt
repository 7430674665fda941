package app.util.network.config

import android.content.Context

/**
 * How account requests treat the network: whether they are on, whether the network is up, and
 * what happens to a failed request.
 */
interface NetworkConfig {

    interface Callback

    fun handleError(returnCode: Int, error: String?, callback: Callback?)

    fun isEnabled(): Boolean

    fun isAvailable(context: Context?): Boolean
}
