package app.flavor

import android.content.Context

/**
 * A start-up task: the work that ServiceLocator runs once, in the phase it reports, for the
 * flavors of its scope. The tasks name the work and the phase in several ways: run, start,
 * execute or onInit for the work, getPhase, getStage or priority for the phase, getScope or
 * getConfig for the flavors; each default hands on to the next, so a task overrides one of them.
 */
abstract class FrescoInitComponent {

    open fun run(context: Context) {
        start(context)
    }

    open fun start(context: Context) {
        execute(context)
    }

    open fun execute(context: Context) {
        onInit(context)
    }

    open fun onInit(context: Context) {
    }

    open fun getPhase(): StartupPhase = getStage()

    open fun getStage(): StartupPhase = priority

    open val priority: StartupPhase
        get() = StartupPhase.MAIN

    /**
     * The flavors the task runs in (getScope or getConfig); null runs it in every flavor.
     */
    open fun getScope(): Flavor? = getConfig()

    open fun getConfig(): Flavor? = null

    /** Whether the task is meant for the app's main process only (this app runs one process). */
    open fun runInMainProcessOnly(): Boolean = false
}
