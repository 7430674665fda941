/*
 * Reads a Bundle boolean, giving null for an absent key instead of false.
 */
package app.param

import android.os.Bundle

class BundleBooleanGetter: (Bundle, String) -> Any? {
    override fun invoke(b: Bundle, key: String): Any? {
        return if (b.containsKey(key)) {
            b.getBoolean(key)
        }else{
            null
        }
    }
}
