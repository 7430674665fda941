/*
 * Marker interfaces that separate hooks by kind, instance or class.
 */
package app.plugin;

public interface ExtensionHook {

    public static interface InstanceHook extends ExtensionHook{}

    public static interface ClassHook extends ExtensionHook {}
}
