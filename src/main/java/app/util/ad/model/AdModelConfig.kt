package app.util.ad.model

/**
 * How an ad download is shown and reported.
 */
open class AdModelConfig
