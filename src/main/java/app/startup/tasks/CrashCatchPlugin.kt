/*
 * Sets up crash catching in the background startup phase. It builds a Godzilla instance with a
 * plugin targeting ActivityThread.handleResumeActivity, plus one for ICUData.getStream on the
 * Tmall flavor. It installs that instance as the process-wide singleton only if none is set yet.
 * It then starts the plugins of whichever instance is installed. Each plugin's onCrash routes
 * through reportCrash, which logs the hook target and sends the same message to CrashReporter.
 */
package app.startup.tasks

import android.content.Context
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.app.AwemeApplication
import app.flavor.FrescoInitComponent
import app.flavor.StartupPhase
import app.lifecycle3.CompositeComponent
import app.lifecycle3.ExceptionPolicy
import app.lifecycle3.StoppableComponent
import app.theme.appearance.flavor.FlavorChecker
import godzilla.Godzilla
import godzilla.Godzilla.GodzillaBuilder
import godzilla.common.HookTarget
import godzilla.common.Log
import godzilla.plugin.PluginBase
import godzilla.plugin.PluginBase.ConfigFetcher
import app.crash.CrashReporter

class CrashCatchPlugin : FrescoInitComponent() {
    val tag = "GodzillaCatch"
    override fun start(context: Context) {
        val builder = GodzillaBuilder(AwemeApplication.getApplication())
        builder.addPlugin(badTokenConfig)
        if (FlavorChecker.isTmall()) {
            builder.addPlugin(icuConfig)
        }
        // The builder only gathers the application and plugin list; the remaining constructor
        // arguments are passed as null.
        val godzilla = Godzilla(builder.application, builder.plugins, null, null, null, null)
        // The check and the assignment run under one lock on the Godzilla class, so only the first
        // caller installs its instance. Later calls just log an error.
        synchronized(Godzilla::class.java) {
            if (Godzilla.instance == null) {
                Godzilla.instance = godzilla
            } else {
                Log.log("Godzilla", "Godzilla instance is already set. this invoking will be ignored", Log.Level.ERROR)
            }
        }
        // Start every registered plugin; the last stoppable one is notified after all have started.
        val type = ExceptionPolicy.REGISTER_EXCEPTION
        // Tracks the last StoppableComponent started across all plugins. Only that one gets
        // afterStart, once, after every plugin has started.
        var lastStoppable: StoppableComponent? = null
        // Reads the installed instance, not the local one. If an instance was already set, its
        // plugins are the ones started here.
        for (component in Godzilla.instance.plugins.values) {
            // A composite starts its children in order and records its last stoppable child. That
            // value is then moved into the local and cleared on the component. For example, plugin
            // A (stoppable) followed by composite B with stoppable child c1 and plain child c2
            // leaves c1 as lastStoppable.
            if (component is CompositeComponent) {
                for (child in component.children) {
                    // type is fixed at REGISTER_EXCEPTION above, so each start branch in this loop
                    // runs.
                    if (type == ExceptionPolicy.REGISTER_EXCEPTION) {
                        child.start()
                        if (child is StoppableComponent) {
                            component.lastStoppable = child
                        }
                    }
                }
                val pending = component.lastStoppable
                // A composite with no stoppable child leaves the stoppable found earlier in place.
                if (pending != null) {
                    component.lastStoppable = null
                    lastStoppable = pending
                }
                continue
            }
            if (type == ExceptionPolicy.REGISTER_EXCEPTION) {
                component.start()
                if (component is StoppableComponent) {
                    lastStoppable = component
                }
            }
        }
        lastStoppable?.afterStart()
    }

    override val priority: StartupPhase
        get() = StartupPhase.BACKGROUND

    /**
     * Plugin properties are initialized during construction, before start runs, so both configs
     * exist when start adds them to the builder.
     */
    private val badTokenConfig = PluginConfig(object : ConfigFetcher {
        override fun hookTargets(): List<HookTarget> {
            val target = HookTarget()
            // Each config returns a single HookTarget naming the package, class and method for
            // that plugin.
            target.packageName = "com.ss.android.ugc.aweme"
            target.className = "android.app.ActivityThread"
            target.methodName = "handleResumeActivity"
            return mutableListOf(target)
        }

        override fun getFallbackUrl(): String? = null

        override fun onCrash(crashPortrait: HookTarget) {
            reportCrash(crashPortrait)
        }

        // Both configs report no fallback URL and update version 0.
        override fun getUpdateVersion(): Int {
            return 0
        }

    }, AwemeApplication.getApplication(), "badTokenException_plugin")


    private val icuConfig = PluginConfig(object : ConfigFetcher {
        override fun hookTargets(): List<HookTarget> {
            val target = HookTarget()
            target.packageName = "com.ss.android.ugc.aweme"
            target.className = "android.icu.impl.ICUData"
            target.methodName = "getStream"
            return mutableListOf(target)
        }

        override fun getFallbackUrl(): String? {
            return null
        }

        override fun onCrash(crashPortrait: HookTarget) {
            reportCrash(crashPortrait)
        }

        override fun getUpdateVersion(): Int {
            return 0
        }
    }, AwemeApplication.getApplication(), "tmallICUData_plugin")


    private fun reportCrash(crashPortrait: HookTarget) {
        Logger.i(
            tag,
            "crash catched: " + crashPortrait.className + ", method : " + crashPortrait.methodName
        )
        CrashReporter.report(
            "crash catched: " + crashPortrait.className + ", method : " + crashPortrait.methodName
        )
    }

    /**
     * Wraps a ConfigFetcher as a PluginBase whose name is the string given at construction.
     */
    class PluginConfig(
        configFetcher: ConfigFetcher,
        context: Context,
        private val pluginName: String
    ) : PluginBase(configFetcher, context) {
        override fun getName(): String {
            return pluginName
        }
    }
}
