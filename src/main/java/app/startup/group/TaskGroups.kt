package app.startup.group

import app.flavor.StartupPhase

/**
 * The groups of start-up tasks that a feature can wait for.
 */
object TaskGroups {
    /** What the feature tabs need: the tasks that run once the boot has finished. */
    @JvmStatic
    fun featureTabTask(): StartupPhase = StartupPhase.BOOT_FINISH
}
