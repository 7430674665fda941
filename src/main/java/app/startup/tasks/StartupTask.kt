package app.startup.tasks

import app.flavor.FrescoInitComponent
import app.flavor.ServiceLocator
import app.flavor.StartupPhase

/**
 * Waiting for the start-up tasks of a group.
 */
object StartupTask {
    /**
     * Runs on this thread each task of the group that has not run yet, and waits for those that
     * another thread is running.
     */
    @JvmStatic
    fun waitTasksDone(phase: StartupPhase) {
        val recorder = ServiceLocator.taskRecorder
        val tasks = ArrayList<FrescoInitComponent>()
        synchronized(recorder.pendingTasks) {
            recorder.pendingTasks[phase]?.let { tasks.addAll(it) }
        }
        synchronized(recorder.finishedTasks) {
            recorder.finishedTasks[phase]?.let { tasks.addAll(it) }
        }
        tasks.forEach { ServiceLocator.ensureInitialized(it) }
    }
}
