package app.ugc.aweme.carplay.core.component

import app.image.fresco.loader.RequestCodes

/** The keys the main screen's components are registered under, apart from the login component's. */
object ComponentKeys {
    @JvmField
    val ACCOUNT = RequestCodes.CODE_SECOND
}
