package app.view.anim

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Launches block in this scope with the logging exception handler of CoroutineLauncher.
 */
fun CoroutineScope.launch(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineLauncher.safeLaunch(this, block = block)
