/*
 * Declares objects that take an ExtensionGroup and expose an ExtensionManager.
 */
package app.scope;

import app.plugin.ExtensionGroup;
import app.plugin.host.ExtensionManager;

public interface ContextAware {

    void dispatch(ExtensionGroup extensionGroup);

    ExtensionManager getExtendableContext();

}
