package app.util.network.host

import android.content.Context

/**
 * Decides whether account requests may be sent from the given context.
 */
interface HostCheck {
    fun check(context: Context?): Boolean
}
