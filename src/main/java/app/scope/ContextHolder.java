/*
 * Mutable box whose public field holds an ExtensionManager reference.
 */
package app.scope;

import app.plugin.host.ExtensionManager;

public class ContextHolder {
    public ExtensionManager context;

}
