/*
 * Holds a value readable from any thread and hands changes to ObserverList. The value setter
 * stores at once and dispatches from the background work thread. postValue goes first to the work
 * thread, then stores and dispatches on the main thread.
 */
package d.s.a.c0.a.a0.livedata

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import d.s.a.c0.a.a0.util.MainThreads

open class LiveValue<T> {

    companion object {

        /**
         * Sentinel that tells never-set apart from a stored null; the getter returns null for
         * both.
         */
        private val NOT_SET = Any()

        private val mainThread = Looper.getMainLooper().thread
    }

    private val observers = ObserverList<T>()

    @Volatile
    private var stored: Any? = NOT_SET

    var value: T?
        get() {
            val value = this.stored
            return if (value === NOT_SET) {
                null
            } else {
                value as T
            }
        }
        set(value) {
            this.stored = value
            MainThreads.getWorkHandler().post {
                observers.dispatchValue(value as T)
            }
        }

    fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        observers.observe(owner, observer)
    }

    fun postValue(value: T) {
        MainThreads.getWorkHandler().post(PostValueTask(this, value))
    }

    private class PostValueTask<T>(private val owner: LiveValue<T>, private val value: T) : Runnable {
        override fun run() {
            // Second hop: stored and observers change together on the main thread.
            MainThreads.mainHandler.post {
                owner.stored = value
                owner.observers.setValueInternal(value)
            }
        }
    }
}
