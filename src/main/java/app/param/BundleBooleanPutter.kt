/*
 * Stores a Boolean in the Bundle and returns the same Bundle; throws on a null or non-Boolean
 * value.
 */
package app.param

import android.os.Bundle

class BundleBooleanPutter: (Bundle, String, Any?) -> Bundle {
    override fun invoke(b: Bundle, key: String, v: Any?): Bundle {
        b.putBoolean(key, v as Boolean)
        return b
    }
}
