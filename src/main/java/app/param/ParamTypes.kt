/*
 * Builds shared ParamType instances and gives each a reader and a writer per source type: Bundle,
 * Uri, Uri.Builder or Map. The register extension adds a function as a parser or builder only when
 * it is non-null, so for STRING, Uri can only be read and Uri.Builder can only be written. All
 * registrations run in the object's property initializers, so they are in place before any
 * property is first read.
 */
package app.param

import android.net.Uri
import android.os.Bundle
import app.statusbar.style.BundleColorReader
import app.statusbar.style.BundleColorWriter
import app.statusbar.style.MapColorReader
import app.statusbar.style.MapColorWriter
import app.statusbar.style.UiColor

object ParamTypes {
    val uriType = ParamType(Uri::class.java)
    val stringTypeB = ParamType(String::class.java)
    val pathParamType = ParamType(String::class.java)
    val stringListType = ParamType(List::class.java)
    val stringTypeE = ParamType(String::class.java)
    val stringTypeF = ParamType(String::class.java)

    val STRING = ParamType(String::class.java).register(Bundle::class.java, BundleStringGetter(), BundleStringPutter())
        .register(Uri::class.java, UriQueryParamGetter(), null).register(Uri.Builder::class.java, null, UriQueryStringPutter())
        .register(Map::class.java, MapStringGetter, MapPutString())
    val INT = ParamType(Int::class.java).register(Bundle::class.java, BundleIntGetter(), BundleIntSetter())
        .register(Uri::class.java, UriIntReader(), null).register(Map::class.java, MapIntReader(), MapIntWriter())
    val LONG = ParamType(Long::class.java).register(Bundle::class.java, BundleLongGetter(), BundleLongSetter())
        .register(Uri::class.java, { uri: Any?, key: String -> (uri as Uri).getQueryParameter(key)?.toLongOrNull() }, null)
        .register(Map::class.java, MapLongReader(), MapLongWriter())
    val COLOR = ParamType(UiColor::class.java).register(Bundle::class.java, BundleColorReader(), BundleColorWriter())
        .register(Map::class.java, MapColorReader(), MapColorWriter())
}

/**
 * Registers a reader and a writer of one input type, each taking the input and the key.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T, R> ParamType<T>.register(inputType: Class<R>, parser: Function2<*, String, Any?>?, builder: Function3<*, String, *, *>?): ParamType<T> {
    // The cast is unchecked, so a function whose receiver does not match inputType fails only when
    // it is invoked.
    parser?.let { addParser(inputType, it as R.(String?) -> T) }
    builder?.let { addBuilder(inputType, it as R.(String, T) -> R) }
    return this
}
