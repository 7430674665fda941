package app.search.result.model

/**
 * The outcome of a request handed to observers: success with its data, or failure.
 */
class ResultWrapper(@JvmField val success: Boolean, @JvmField val data: Any?)
