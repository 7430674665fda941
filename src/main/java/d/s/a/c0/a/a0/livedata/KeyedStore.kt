/*
 * Keeps a string-keyed map of values inside a ViewModel, with every access guarded by the map's
 * own lock. When the ViewModel is cleared, each Closeable value is closed.
 */
package d.s.a.c0.a.a0.livedata

import androidx.lifecycle.ViewModel
import java.io.Closeable

open class KeyedStore : ViewModel() {

    private val store = HashMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getTag(key: String): T? = synchronized(store) { store[key] as? T }

    @Volatile
    private var cleared = false

    /**
     * The flag is set before closing so that setTagIfAbsent calls arriving afterwards close what
     * they return.
     */
    override fun onCleared() {
        cleared = true
        synchronized(store) { store.values.forEach(::closeResource) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> setTagIfAbsent(key: String, newValue: T): T {
        val result: T

        synchronized(store) {
            // A stored null counts as absent, so newValue replaces it.
            @Suppress("UNCHECKED_CAST")
            result = store[key] as? T ?: newValue.also { store[key] = newValue }
        }

        // A value stored after clearing is closed right away.
        if (cleared) {
            closeResource(result)
        }

        return result
    }

    private fun closeResource(value: Any?) {
        if (value is Closeable) {
            try {
                value.close()
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
    }
}
