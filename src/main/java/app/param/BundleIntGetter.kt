/*
 * Reads an Int from a Bundle, giving null for an absent key rather than 0.
 */
package app.param

import android.os.Bundle

class BundleIntGetter: (Bundle, String) -> Any? {
    override fun invoke(b: Bundle, key: String): Any? {
        return if (b.containsKey(key)) {
            b.getInt(key)
        }else{
            null
        }
    }
}
