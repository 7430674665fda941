/*
 * Function object that replaces a URI builder's whole path with the value and ignores the key.
 */
package app.param

import android.net.Uri

object PathSetter : (Uri.Builder, String, String) -> Uri.Builder {

    override fun invoke(builder: Uri.Builder, key: String, value: String): Uri.Builder {
        return builder.path(value)
    }
}
