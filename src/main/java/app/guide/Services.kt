/*
 * Supplies the shared reporter and config, each built lazily on first read. Each factory first
 * blocks until the feature-tab startup task group is done.
 */
package app.guide

import app.startup.group.TaskGroups
import app.startup.tasks.StartupTask
import sdk.service.report.core.Reporter
import sdk.service.report.core.ReporterImpl
import sdk.service.report.core.api.Config
import sdk.service.report.core.impl.ConfigImpl

object Services {

    /**
     * lazy with an initializer uses its synchronized mode, so concurrent first reads share one
     * factory result.
     */
    val reporter by lazy(ReporterFactory)
    val config by lazy(ConfigFactory)

    object ReporterFactory : Function0<Reporter> {
        override fun invoke(): Reporter {
            // Blocking here means any caller reading reporter early waits on startup work.
            StartupTask.waitTasksDone(TaskGroups.featureTabTask());
            // creates the shared instance once, guarded by double-checked locking
            if (ReporterImpl.instance == null) {
                synchronized(ReporterImpl::class.java) {
                    if (ReporterImpl.instance == null) {
                        ReporterImpl.instance = ReporterImpl()
                    }
                }
            }
            return ReporterImpl.instance;
        }
    }
    object ConfigFactory : Function0<Config> {
        override fun invoke(): Config {
            StartupTask.waitTasksDone(TaskGroups.featureTabTask());
            // Config comes from ConfigImpl's own singleton after the same startup wait.
            return ConfigImpl.getInstance();
        }
    }
}
