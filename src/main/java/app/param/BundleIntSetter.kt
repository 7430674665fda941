/*
 * Stores any Number in the Bundle as an Int, dropping fractions (2.7 becomes 2), and returns the
 * same Bundle.
 */
package app.param

import android.os.Bundle

class BundleIntSetter : (Bundle, String, Any?) -> Bundle? {
    override fun invoke(builder: Bundle, key: String, value: Any?): Bundle {
        builder.putInt(key, (value as Number).toInt())
        return builder
    }
}
