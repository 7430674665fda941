/*
 * Gives every thread it creates the same name, read from the provider's threadName.
 */
package app.concurrent

import java.util.concurrent.ThreadFactory

class ConfiguredThreadFactory(private val config: ThreadPoolProvider) : ThreadFactory {
    override fun newThread(r: Runnable?): Thread {
        val threadName = config.threadName
        return Thread(r, threadName)
    }
}
