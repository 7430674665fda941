/*
 * Binds token, tag and delay so LaunchTracer.endLaunch can run later as a plain no-argument
 * function.
 */
package app.launch

import app.trace2.LaunchTracer

@Suppress("unused")
class ActionWithArgs(
    val token: Int,
    val tag: String,
    val delayMs: Long
) : () -> Unit {

    override fun invoke() {
        LaunchTracer.endLaunch(token, tag, delayMs)
    }

}
