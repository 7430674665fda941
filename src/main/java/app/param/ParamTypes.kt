package app.param

import android.net.Uri

object ParamTypes {
    val uriType = ParamType(Uri::class.java)
    val stringTypeB = ParamType(String::class.java)
    /**
     * Separate instances of the same class, so each type stays a distinct object.
     */
    val pathParamType = ParamType(String::class.java)
    val stringListType = ParamType(List::class.java)
    val stringTypeE = ParamType(String::class.java)
    val stringTypeF = ParamType(String::class.java)
    
}
