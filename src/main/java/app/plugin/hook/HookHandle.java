package app.plugin.hook;

import app.plugin.host.ExtensionManager;

/**
 * A hook that an extension manager keeps in a named slot, by order.
 */
public class HookHandle<T> {
    /**
     * The manager whose slots hold this hook.
     */
    public ExtensionManager context;

    public ExtensionManager getContext() {
        return context;
    }

    /**
     * The object the manager extends (the client that started dispatch).
     */
    public T getOwner() {
        return (T) context.context;
    }
}
