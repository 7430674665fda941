/*
 * Returns 0 from getDefault and 1 from getForMonkey.
 */
package app.hotspot

import app.config.monkey.MonkeySafeProvider

class DefaultHotSpotInt : MonkeySafeProvider<Int>() {
    override fun getDefault(): Int = 0

    override fun getForMonkey(): Int = 1

}
