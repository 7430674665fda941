/*
 * Bridge parameter carrying an optional time as a string, null by default.
 */
package app.bridge

class StringParams(
    @JvmField val time: String? = null
) : BridgeParams
