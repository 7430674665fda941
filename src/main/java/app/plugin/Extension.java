/*
 * Base class for extensions owned by a host manager; getContext casts host to ExtensionManager, so
 * registerExtension must have set host first.
 */
package app.plugin;

import app.plugin.host.Attachable;
import app.plugin.host.ExtensionManager;
import app.plugin.host.HostLink;

public abstract class Extension<T> implements Attachable {
    public static class Key {}

    public static Key key = new Key();

    public ExtensionGroup group;

    public HostLink host;

    public boolean enabled = true;

    public T getContext () {
        ExtensionManager t = (ExtensionManager) host;
        return (T) t.context;
    }

    public abstract void attach (Key key);
}
