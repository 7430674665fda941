package app.web.extension.core.webview.chrome.base;

import android.webkit.WebChromeClient;

import app.plugin.ExtensionGroup;
import app.plugin.host.Attachable;
import app.plugin.host.ExtensionManager;
import app.scope.ContextAware;

/**
 * A WebChromeClient that an extension group can extend: dispatching a group gives it a manager
 * holding the group's extensions and hook slots.
 */
public class ChromeClientBase extends WebChromeClient implements ContextAware, Attachable {
    private ExtensionManager extendableContext;

    @Override
    public void dispatch(ExtensionGroup extensionGroup) {
        extendableContext = new ExtensionManager(extensionGroup, this);
        extendableContext.initExtensions(extensionGroup.extensionClasses);
    }

    @Override
    public ExtensionManager getExtendableContext() {
        return extendableContext;
    }
}
