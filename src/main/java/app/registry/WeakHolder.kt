/*
 * Holds a value weakly; release clears and drops the reference.
 */
package app.registry

import java.lang.ref.WeakReference

class WeakHolder<T>(o: T?) : Releasable<T> {
    private var ref: WeakReference<T>? = o?.let(::WeakReference)
    override fun release() {
        ref?.clear()
        ref = null
    }
}
