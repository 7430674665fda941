/*
 * Declares a one-method callback, onComplete, taking no arguments and returning nothing.
 */
package app.callback2

interface ActionCallback {
    fun onComplete()
}
