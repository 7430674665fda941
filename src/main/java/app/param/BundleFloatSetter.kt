/*
 * Stores any Number in the Bundle as a Float and returns that same Bundle; a null or non-Number
 * value throws.
 */
package app.param

import android.os.Bundle

class BundleFloatSetter : (Bundle, String, Any?) -> Bundle? {
    override fun invoke(builder: Bundle, key: String, value: Any?): Bundle {
        builder.putFloat(key, (value as Number).toFloat())
        return builder
    }
}
