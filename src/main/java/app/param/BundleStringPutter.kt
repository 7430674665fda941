/*
 * Stores a nullable String in the Bundle and returns that same Bundle.
 */
package app.param

import android.os.Bundle

class BundleStringPutter: (Bundle, String, Any?) -> Bundle {
    override fun invoke(b: Bundle, key: String, v: Any?): Bundle {
        b.putString(key, v as String?)
        return b
    }
}
