/*
 * Stores any Number in the Bundle as a Long, dropping fractions (9.9 becomes 9), and returns the
 * same Bundle.
 */
package app.param

import android.os.Bundle

class BundleLongSetter : (Bundle, String, Any?) -> Bundle? {
    override fun invoke(builder: Bundle, key: String, value: Any?): Bundle {
        builder.putLong(key, (value as Number).toLong())
        return builder
    }
}
