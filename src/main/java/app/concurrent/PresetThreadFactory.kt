/*
 * Names threads by preset: 0 gives the common-pool name and 1 the IO-pool name. The two companion
 * instances are the factories AppExecutors2 passes to its pools.
 */
package app.concurrent

import java.util.concurrent.ThreadFactory

internal class PresetThreadFactory(private val preset: Int) : ThreadFactory {

    override fun newThread(runnable: Runnable?): Thread {
        return when (preset) {
            0 -> Thread(runnable, "aweme_common_thread")
            1 -> Thread(runnable, "aweme_io_thread")
            else -> throw NullPointerException()
        }
    }

    companion object {

        val COMMON_FACTORY = PresetThreadFactory(0)

        val IO_FACTORY = PresetThreadFactory(1)
    }
}
