/*
 * Returns a key's Float from a Bundle, or null when the key is absent rather than 0f.
 */
package app.param

import android.os.Bundle

class BundleFloatGetter : (Bundle, String) -> Any? {
    override fun invoke(bundle: Bundle, key: String): Any? {
        return if (bundle.containsKey(key)) bundle.getFloat(key) else null
    }
}
