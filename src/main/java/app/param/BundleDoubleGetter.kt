/*
 * Returns a key's Double from a Bundle, or null when the key is absent rather than 0.0.
 */
package app.param

import android.os.Bundle

class BundleDoubleGetter : (Bundle, String) -> Any? {
    override fun invoke(bundle: Bundle, key: String): Any? {
        return if (bundle.containsKey(key)) bundle.getDouble(key) else null
    }
}
