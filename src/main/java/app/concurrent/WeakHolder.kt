/*
 * Carries a weak reference, so holding it does not keep the context from being collected.
 */
package app.concurrent

import java.lang.ref.WeakReference

class WeakHolder<T>(val weakRef: WeakReference<T>)
