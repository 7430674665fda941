/*
 * Reads a String from a Bundle only when the key is present, otherwise null.
 */
package app.param

import android.os.Bundle

class BundleStringGetter : (Bundle, String)-> Any?{
    override fun invoke(b: Bundle, key: String): Any? {
        return if (b.containsKey(key)) {
            b.getString(key)
        }else{
            null
        }
    }
}
