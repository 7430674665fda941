package lib.lynx.devtool

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reaches the Lynx devtool through reflection, when the devtool library is in the app. It is not
 * in this build, so the bridge stays uninitialised and its callers skip the devtool.
 */
class DevtoolBridge private constructor() {
    @JvmField
    var mInited = false
    lateinit var devtool: Any
    lateinit var appNameField: Field
    lateinit var appVersionField: Field
    lateinit var listenerMethod: Method
    lateinit var attachMethod: Method

    object Holder {
        @JvmField
        val INSTANCE = DevtoolBridge()
    }
}
