/*
 * Function object that puts the value into a URI builder's authority and ignores the key.
 */
package app.param

import android.net.Uri

object AuthoritySetter : (Uri.Builder, String, String) -> Uri.Builder {

    override fun invoke(builder: Uri.Builder, key: String, value: String): Uri.Builder {
        return builder.authority(value)
    }
}
