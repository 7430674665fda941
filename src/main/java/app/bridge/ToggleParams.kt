/*
 * Bridge parameter with an enable flag, true by default, and an integer mode, 0 by default.
 */
package app.bridge

class ToggleParams(
    @JvmField val enable: Boolean = true,
    @JvmField val mode: Int = 0
) : BridgeParams
