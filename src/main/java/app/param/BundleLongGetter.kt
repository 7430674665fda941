/*
 * Returns a key's Long from a Bundle, or null when the key is absent rather than 0L.
 */
package app.param

import android.os.Bundle

class BundleLongGetter : (Bundle, String) -> Any? {
    override fun invoke(bundle: Bundle, key: String): Any? {
        return if (bundle.containsKey(key)) bundle.getLong(key) else null
    }
}
