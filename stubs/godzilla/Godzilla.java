/*
 * Stand-in for Godzilla, the crash-catching plugin host (outside code that can't be had here): it
 * holds the plugins by name; each plugin catches the crashes at its hook targets through the
 * app's ExceptionRegistry.
 */
package godzilla;

import android.app.Application;

import java.util.LinkedHashMap;
import java.util.Map;

import app.lifecycle3.LifecycleComponent;
import godzilla.plugin.PluginBase;

public class Godzilla {
    public static Godzilla instance;

    public final Application application;
    public final Map<String, LifecycleComponent> plugins;

    public Godzilla(Application application, Map<String, LifecycleComponent> plugins, Object reporter,
                    Object config, Object monitor, Object logger) {
        this.application = application;
        this.plugins = plugins;
    }

    public static class GodzillaBuilder {
        public final Application application;
        public final Map<String, LifecycleComponent> plugins = new LinkedHashMap<>();

        public GodzillaBuilder(Application application) {
            this.application = application;
        }

        public GodzillaBuilder addPlugin(PluginBase plugin) {
            plugins.put(plugin.getName(), plugin);
            return this;
        }
    }
}
