/*
 * Bridge parameter carrying an optional loading time as an integer, null by default.
 */
package app.bridge

class IntegerParams(
    @JvmField val loadingTime: Int? = null
) : BridgeParams
