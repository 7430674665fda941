/*
 * Adapts a Kotlin function to Runnable so a Handler can post it.
 */
package d.s.a.c0.a.a0.util

class InvokeRunnable(private val action: () -> Unit) : Runnable
{
    override fun run() = action()
}
