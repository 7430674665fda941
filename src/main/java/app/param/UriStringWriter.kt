package app.param

import android.net.Uri

class UriStringWriter : (Uri.Builder, String, Any?) -> Uri.Builder {
    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder {
        // A null Uri is written as the literal text "null", not omitted.
        builder.appendQueryParameter(key, (value as Uri?).toString())
        return builder
    }
}
