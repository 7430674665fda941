/*
 * Declares a callback that receives an Android Context on attach, plus a cancel hook.
 */
package app.callback2

import android.content.Context

interface ContextCallback {
    fun onAttach(context: Context)
    fun onCancel()
}
