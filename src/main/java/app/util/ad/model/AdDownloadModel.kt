package app.util.ad.model

/**
 * The ad download an ad action asks for.
 */
open class AdDownloadModel
