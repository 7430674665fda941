/*
 * Lets callers subscribe and unsubscribe ScreenCleanListener instances for screen clean events.
 */
package app.feed.holder2

interface ScreenCleanRegistry {
    fun addListener(listener: ScreenCleanListener)

    fun removeListener(listener: ScreenCleanListener)
}
