package app.sdk.android.common.base.framework.json.error.exception

/**
 * Thrown when a JSON text can't be read into the asked type.
 */
class CallState(message: String?, cause: Throwable?) : Exception(message, cause)
