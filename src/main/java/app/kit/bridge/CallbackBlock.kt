package app.kit.bridge

import android.net.Uri

/** Takes the uri a step resolved. */
typealias CallbackBlock = (Uri) -> Unit

/** Takes the reason a step failed. */
typealias ErrorCallbackBlock = (Throwable) -> Unit
