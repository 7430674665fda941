/*
 * Runs an action inline when runImmediately is set, otherwise posts it to handler.
 */
package d.s.a.c0.a.a0.util

import android.os.Handler

class Dispatcher(val handler: Handler, val runImmediately: Boolean)
{
    fun dispatch(action: () -> Unit)
    {
        if (runImmediately) action() else handler.post(InvokeRunnable(action))
    }
}
