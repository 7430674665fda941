package lib.host.lynx.sdk

import lib.host.lynx.sdk.loader.DefaultTemplateLoader

/**
 * The card loaders, one per scope.
 */
object LoaderRegistry {
    @JvmField
    val loaders = mutableMapOf<String, DefaultTemplateLoader>()
}
