/*
 * Holds the launch-trace end call as a reusable no-argument lambda.
 */
package app.launch

import app.trace2.LaunchTracer

val ActionOne: () -> Unit = {
    LaunchTracer.endLaunchTrace()
}
