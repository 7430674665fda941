package app.param

import android.os.Bundle

/**
 * Converter to put Double Param into Bundle
 */
class BundleDoubleSetter : (Bundle, String, Any?) -> Bundle {
    override operator fun invoke(bundle: Bundle, key: String, value: Any?) = bundle.apply {
        // A value that is null or not a Number throws.
        putDouble(key, (value as Number).toDouble())
    }
}
