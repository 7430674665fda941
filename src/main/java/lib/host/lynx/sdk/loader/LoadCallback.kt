package lib.host.lynx.sdk.loader

/**
 * Hears how loading a card ended: DefaultTemplateLoader.LOAD_SUCCESS or LOAD_FAILED.
 */
interface LoadCallback {
    fun onLoadResult(bdlynxLoadResult: Int)
}
