package app.core.ext.web.view.client.base;

import android.webkit.WebViewClient;

import app.plugin.ExtensionGroup;
import app.plugin.host.Attachable;
import app.plugin.host.ExtensionManager;
import app.scope.ContextAware;

/**
 * A WebViewClient that an extension group can extend: dispatching a group gives it a manager
 * holding the group's extensions and hook slots.
 */
public class BaseWebViewClient extends WebViewClient implements ContextAware, Attachable {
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
