package app.callback

/**
 * Runs block on the caller's thread between onStart and, when block throws, onError; owner is the
 * component the work belongs to.
 */
fun launchWithCallbacks(owner: Any, onStart: () -> Unit, block: () -> Unit, onError: (Throwable) -> Unit) {
    onStart()
    try {
        block()
    } catch (e: Exception) {
        onError(e)
    }
}
