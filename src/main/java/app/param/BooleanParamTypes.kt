package app.param

import android.net.Uri
import android.os.Bundle

object BooleanParamTypes {
    val booleanType = ParamType(Boolean::class.java).register(Bundle::class.java, BundleBooleanGetter(), BundleBooleanPutter())
        .register(Uri::class.java, UriBooleanReader(), null).register(Uri.Builder::class.java, null, UriBooleanWriter())
        .register(Map::class.java, MapFlagGetter(), MapBooleanWriter())
}
