/*
 * Receives the possibly null result of a bridge call, typed by its parameter class.
 */
package app.bridge

interface BridgeCallback<T : BridgeParams> {
    fun onResult(javaBridgeParams: T?)
}
