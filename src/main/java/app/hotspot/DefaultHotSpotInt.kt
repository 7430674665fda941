package app.hotspot

import app.config.monkey.MonkeySafeProvider

/**
 * Supplies 0 as the default value and 1 as the forMonkey value.
 */
class DefaultHotSpotInt : MonkeySafeProvider<Int>() {
    override val default: Int
        get() = 0

    override val forMonkey: Int
        get() = 1

}
