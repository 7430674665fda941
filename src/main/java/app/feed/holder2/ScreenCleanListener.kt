/*
 * Callback pair notified when a screen clean begins and when it ends.
 */
package app.feed.holder2

interface ScreenCleanListener {
    fun onCleanStart()

    fun onCleanFinish()
}
