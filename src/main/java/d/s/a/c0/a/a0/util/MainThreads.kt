/*
 * Holds a main-thread Handler and lazily creates one shared background HandlerThread handler.
 */
package d.s.a.c0.a.a0.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

object MainThreads {

    var mainHandler: Handler = Handler(Looper.getMainLooper())

    @Volatile
    private var workHandler: Handler? = null

    // Starts the background thread on first use.
    fun getWorkHandler(): Handler {
        // Double-checked locking: the volatile read skips the lock once set, and the inner check
        // stops two threads from each starting a HandlerThread.
        if (workHandler == null) {
            synchronized(this) {
                if (workHandler == null) {
                    val thread = HandlerThread("QWorkThread")
                    thread.start()
                    workHandler = Handler(thread.looper)
                }
            }
        }
        return workHandler!!
    }
}
