package d.s.a.c0.a.a0.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import d.s.a.c0.a.a0.util.MainThreads

/**
 * The observers of one LiveValue, each tied to its owner's lifecycle: an observer is dropped when
 * its owner is destroyed, and values are handed to observers on the main thread.
 */
class ObserverList<T> {

    private val observers = LinkedHashMap<Observer<in T>, LifecycleOwner>()

    fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        MainThreads.mainHandler.post {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
                return@post
            }
            observers[observer] = owner
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        observers.remove(observer)
                        source.lifecycle.removeObserver(this)
                    }
                }
            })
        }
    }

    /**
     * Called off the main thread: the value is handed on from the main thread.
     */
    fun dispatchValue(value: T) {
        MainThreads.mainHandler.post { setValueInternal(value) }
    }

    /**
     * Called on the main thread.
     */
    fun setValueInternal(value: T) {
        for (observer in ArrayList(observers.keys)) {
            observer.onChanged(value)
        }
    }
}
