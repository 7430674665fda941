/*
 * Holds the launch-trace start call as a reusable no-argument lambda.
 */
package app.launch

import app.trace2.LaunchTracer

val ActionTwo: () -> Unit = {
    LaunchTracer.startLaunchTrace()
}
