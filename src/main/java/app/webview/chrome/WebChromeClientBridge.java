/*
 * Runs WebView chrome callbacks through a chain of registered Dispatcher extensions before the
 * inherited ChromeClientBase behavior. Each overridden callback asks HookRegistry.find for the
 * handle stored under the callback's own name in getExtendableContext(). If that handle is a
 * Dispatcher, the callback pushes a null entry on the frame stack from ThreadStacks, calls the
 * matching dispatch method and pops the entry; otherwise it goes straight to super. Each dispatch
 * method asks HookRegistry.findNext for the handle after itself and forwards the same arguments.
 * When no Dispatcher follows, a public static callSuper method runs a private super$ helper that
 * calls the inherited implementation on the owning client, so the end of the chain never re-enters
 * the override and its registry lookup.
 */
package app.webview.chrome;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import app.scope.ThreadStacks;
import app.web.extension.core.webview.chrome.base.ChromeClientBase;
import app.plugin.hook.HookHandle;
import app.web.extension.plugin.HookRegistry;

/**
 * Routes every WebChromeClient callback through the extension registered for it,
 * falling back to the default implementation when none is registered.
 */
public class WebChromeClientBridge extends ChromeClientBase {
    /**
     * Every override in this class has this shape. A null handle, or a HookHandle that is not a
     * Dispatcher, fails the instanceof test, so with nothing registered the callback costs one
     * registry lookup and then runs the inherited method.
     */
    @Override
    public void onRequestFocus(WebView view) {
        // The key is the callback's name, and the Dispatcher methods pass the same string to
        // findNext. A handle registered under a different spelling is never reached, and the call
        // falls through to super.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onRequestFocus");
        if (handle instanceof Dispatcher) {
            // The null entry brackets the whole chain. entries.pop removes whatever is on top, so
            // anything an extension pushes during the chain must be popped before it returns;
            // otherwise this pop removes that entry and leaves the null one on the stack.
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchRequestFocus(view);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            // Reached only when no Dispatcher is registered for this key. A chain that runs out of
            // handles reaches the same inherited method through callSuperRequestFocus instead.
            super.onRequestFocus(view);
        }
    }

    /**
     * Extension for this client; each call goes to the next registered extension
     * in the chain, or to the default implementation at its end.
     */
    public abstract static class Dispatcher extends HookHandle<WebChromeClientBridge> {

        /**
         * The base dispatch methods only forward the call. A subclass overrides the ones it needs
         * and calls super.dispatchX to pass the call on. If it returns without that call, no later
         * extension and no inherited behavior runs for this callback.
         */
        public void dispatchRequestFocus(WebView view) {
            // Passing this tells findNext where the chain currently stands. The key is the same
            // callback name the bridge looked up, so the walk stays on one callback's list of
            // handles.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onRequestFocus");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchRequestFocus(view);
            } else {
                // The chain ends through the static helper, which runs super.onRequestFocus on the
                // owner. Calling getOwner().onRequestFocus here would land in the bridge's
                // override, run HookRegistry.find again and enter the chain from its first handle.
                WebChromeClientBridge.callSuperRequestFocus(getOwner(), view);
            }
        }

        /**
         * This method shares the key "onShowCustomView" with dispatchShowCustomView, so the same
         * registered handles receive both overloads. Each overload walks the chain with its own
         * method. A subclass that overrides only one of them leaves the other forwarding
         * unchanged.
         */
        public void dispatchShowCustomViewAt(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onShowCustomView");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchShowCustomViewAt(view, requestedOrientation, callback);
            } else {
                // Ends in the three-argument inherited onShowCustomView, so requestedOrientation
                // reaches the default behavior as it was received.
                WebChromeClientBridge.callSuperShowCustomViewAt(getOwner(), view, requestedOrientation, callback);
            }
        }

        /**
         * Two-argument counterpart of dispatchShowCustomViewAt. It is entered only from the
         * bridge's two-argument onShowCustomView or from a previous handle's call.
         */
        public void dispatchShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onShowCustomView");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchShowCustomView(view, callback);
            } else {
                WebChromeClientBridge.callSuperShowCustomView(getOwner(), view, callback);
            }
        }

        /**
         * The boolean comes back unchanged through every forwarding level to the bridge's
         * onShowFileChooser. It comes either from the inherited method at the end or from the
         * subclass that stopped the chain.
         */
        public boolean dispatchShowFileChooser(WebView view, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onShowFileChooser");
            if (handle instanceof Dispatcher) {
                return ((Dispatcher) handle).dispatchShowFileChooser(view, callback, params);
            } else {
                // callSuperShowFileChooser declares a raw ValueCallback, so the typed Uri[]
                // callback is passed without a cast.
                return WebChromeClientBridge.callSuperShowFileChooser(getOwner(), view, callback, params);
            }
        }

        /**
         * Value-returning callbacks hand back the next level's result as is. A subclass can
         * replace that result after calling super.dispatchDefaultVideoPoster, or supply its own
         * without calling it.
         */
        public Bitmap dispatchDefaultVideoPoster() {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "getDefaultVideoPoster");
            if (handle instanceof Dispatcher) {
                return ((Dispatcher) handle).dispatchDefaultVideoPoster();
            } else {
                return WebChromeClientBridge.callSuperDefaultVideoPoster(getOwner());
            }
        }

        /**
         * Any View returned at the end of the chain, including null, travels back unchanged
         * through every forwarding level.
         */
        public View dispatchVideoLoadingProgressView() {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "getVideoLoadingProgressView");
            if (handle instanceof Dispatcher) {
                return ((Dispatcher) handle).dispatchVideoLoadingProgressView();
            } else {
                return WebChromeClientBridge.callSuperVideoLoadingProgressView(getOwner());
            }
        }

        /**
         * The callback object is handed on unchanged. Whichever level ends the chain, an extension
         * or the inherited method, is the one that receives it and decides whether to call it.
         */
        public void dispatchVisitedHistory(ValueCallback<String[]> callback) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "getVisitedHistory");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchVisitedHistory(callback);
            } else {
                WebChromeClientBridge.callSuperVisitedHistory(getOwner(), callback);
            }
        }

        /**
         * The window argument is the WebView being closed. It is forwarded as received to every
         * level.
         */
        public void dispatchCloseWindow(WebView window) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onCloseWindow");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchCloseWindow(window);
            } else {
                WebChromeClientBridge.callSuperCloseWindow(getOwner(), window);
            }
        }

        /**
         * This method shares "onConsoleMessage" with dispatchConsoleMessageObject, so one
         * registered Dispatcher is entered for both the three-argument form and the ConsoleMessage
         * form.
         */
        public void dispatchConsoleMessage(String message, int lineNumber, String sourceID) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onConsoleMessage");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchConsoleMessage(message, lineNumber, sourceID);
            } else {
                WebChromeClientBridge.callSuperConsoleMessage(getOwner(), message, lineNumber, sourceID);
            }
        }

        /**
         * Object form of the console callback. Its boolean result flows back to the bridge's
         * onConsoleMessage(ConsoleMessage) unchanged unless a subclass replaces it.
         */
        public boolean dispatchConsoleMessageObject(ConsoleMessage consoleMessage) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onConsoleMessage");
            if (handle instanceof Dispatcher) {
                return ((Dispatcher) handle).dispatchConsoleMessageObject(consoleMessage);
            } else {
                return WebChromeClientBridge.callSuperConsoleMessageObject(getOwner(), consoleMessage);
            }
        }

        /**
         * resultMsg and both flags are passed along unchanged. The boolean returned by the level
         * that ends the chain becomes the result of the bridge's onCreateWindow.
         */
        public boolean dispatchCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onCreateWindow");
            if (handle instanceof Dispatcher) {
                return ((Dispatcher) handle).dispatchCreateWindow(view, isDialog, isUserGesture, resultMsg);
            } else {
                return WebChromeClientBridge.callSuperCreateWindow(getOwner(), view, isDialog, isUserGesture, resultMsg);
            }
        }

        /**
         * All six arguments are forwarded by position in the same order at every level, and
         * quotaUpdater goes through untouched until some level uses it.
         */
        public void dispatchExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onExceededDatabaseQuota");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
            } else {
                WebChromeClientBridge.callSuperExceededDatabaseQuota(getOwner(), url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
            }
        }

        /**
         * Takes no arguments, so a forwarding level can only add behavior around the call or stop
         * it.
         */
        public void dispatchGeolocationPermissionsHidePrompt() {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onGeolocationPermissionsHidePrompt");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchGeolocationPermissionsHidePrompt();
            } else {
                WebChromeClientBridge.callSuperGeolocationPermissionsHidePrompt(getOwner());
            }
        }

        /**
         * origin and callback reach the end of the chain unchanged. A subclass that stops the
         * chain leaves the inherited prompt handling unrun for this origin.
         */
        public void dispatchGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onGeolocationPermissionsShowPrompt");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                WebChromeClientBridge.callSuperGeolocationPermissionsShowPrompt(getOwner(), origin, callback);
            }
        }

        /**
         * Counterpart to both show-custom-view overloads, but it has its own key,
         * "onHideCustomView", so it has its own list of handles.
         */
        public void dispatchHideCustomView() {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onHideCustomView");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchHideCustomView();
            } else {
                WebChromeClientBridge.callSuperHideCustomView(getOwner());
            }
        }

        /**
         * With handles A then B registered under "onJsAlert" and neither overriding this method,
         * the call runs A.dispatchJsAlert, then findNext yields B, then B's findNext yields no
         * Dispatcher. callSuperJsAlert then runs the inherited onJsAlert, and its boolean returns
         * through B and A to the bridge.
         */
        public boolean dispatchJsAlert(WebView view, String url, String message, JsResult result) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onJsAlert");
            if (handle instanceof Dispatcher) {
                return ((Dispatcher) handle).dispatchJsAlert(view, url, message, result);
            } else {
                return WebChromeClientBridge.callSuperJsAlert(getOwner(), view, url, message, result);
            }
        }

        /**
         * Same chain shape as dispatchJsAlert, under the separate key "onJsBeforeUnload".
         */
        public boolean dispatchJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onJsBeforeUnload");
            if (handle instanceof Dispatcher) {
                return ((Dispatcher) handle).dispatchJsBeforeUnload(view, url, message, result);
            } else {
                return WebChromeClientBridge.callSuperJsBeforeUnload(getOwner(), view, url, message, result);
            }
        }

        /**
         * Same chain shape as dispatchJsAlert, under the separate key "onJsConfirm".
         */
        public boolean dispatchJsConfirm(WebView view, String url, String message, JsResult result) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onJsConfirm");
            if (handle instanceof Dispatcher) {
                return ((Dispatcher) handle).dispatchJsConfirm(view, url, message, result);
            } else {
                return WebChromeClientBridge.callSuperJsConfirm(getOwner(), view, url, message, result);
            }
        }

        /**
         * Adds defaultValue to the alert-style arguments and carries a JsPromptResult instead of a
         * JsResult, both forwarded unchanged.
         */
        public boolean dispatchJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onJsPrompt");
            if (handle instanceof Dispatcher) {
                return ((Dispatcher) handle).dispatchJsPrompt(view, url, message, defaultValue, result);
            } else {
                return WebChromeClientBridge.callSuperJsPrompt(getOwner(), view, url, message, defaultValue, result);
            }
        }

        /**
         * No arguments and a boolean result. The inherited onJsTimeout supplies the value unless
         * an extension stops the chain with its own.
         */
        public boolean dispatchJsTimeout() {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onJsTimeout");
            if (handle instanceof Dispatcher) {
                return ((Dispatcher) handle).dispatchJsTimeout();
            } else {
                return WebChromeClientBridge.callSuperJsTimeout(getOwner());
            }
        }

        /**
         * The PermissionRequest is forwarded unchanged. A subclass that stops the chain here is
         * the only level that sees the request.
         */
        public void dispatchPermissionRequest(PermissionRequest request) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onPermissionRequest");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchPermissionRequest(request);
            } else {
                WebChromeClientBridge.callSuperPermissionRequest(getOwner(), request);
            }
        }

        /**
         * Uses its own key, "onPermissionRequestCanceled", so handles registered for
         * onPermissionRequest are not entered for cancellations.
         */
        public void dispatchPermissionRequestCanceled(PermissionRequest request) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onPermissionRequestCanceled");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchPermissionRequestCanceled(request);
            } else {
                WebChromeClientBridge.callSuperPermissionRequestCanceled(getOwner(), request);
            }
        }

        /**
         * view and newProgress are forwarded as received, so every level sees the same progress
         * value.
         */
        public void dispatchProgressChanged(WebView view, int newProgress) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onProgressChanged");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchProgressChanged(view, newProgress);
            } else {
                WebChromeClientBridge.callSuperProgressChanged(getOwner(), view, newProgress);
            }
        }

        /**
         * The three arguments are forwarded by position, and the helper names them differently.
         */
        public void dispatchReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onReachedMaxAppCacheSize");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
            } else {
                // spaceNeeded and totalUsedQuota become the helper's requiredStorage and quota by
                // position. With spaceNeeded 5000 and totalUsedQuota 20000, the inherited method
                // receives 5000 then 20000.
                WebChromeClientBridge.callSuperReachedMaxAppCacheSize(getOwner(), spaceNeeded, totalUsedQuota, quotaUpdater);
            }
        }

        /**
         * The icon Bitmap is forwarded to the next level unchanged.
         */
        public void dispatchReceivedIcon(WebView view, Bitmap icon) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onReceivedIcon");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchReceivedIcon(view, icon);
            } else {
                WebChromeClientBridge.callSuperReceivedIcon(getOwner(), view, icon);
            }
        }

        /**
         * The title string is forwarded as received to each level.
         */
        public void dispatchReceivedTitle(WebView view, String title) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onReceivedTitle");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchReceivedTitle(view, title);
            } else {
                WebChromeClientBridge.callSuperReceivedTitle(getOwner(), view, title);
            }
        }

        /**
         * url and precomposed are forwarded together to the next level.
         */
        public void dispatchReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onReceivedTouchIconUrl");
            if (handle instanceof Dispatcher) {
                ((Dispatcher) handle).dispatchReceivedTouchIconUrl(view, url, precomposed);
            } else {
                WebChromeClientBridge.callSuperReceivedTouchIconUrl(getOwner(), view, url, precomposed);
            }
        }
    }

    /**
     * Same bracket as onRequestFocus, for a value-returning callback.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        HookHandle handle = HookRegistry.find(getExtendableContext(), "getDefaultVideoPoster");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            // The result is held in a local so the stack entry is popped before returning.
            // Returning the dispatch call directly would skip the pop.
            Bitmap dispatchDefaultVideoPoster = ((Dispatcher) handle).dispatchDefaultVideoPoster();
            ThreadStacks.frameStacks.get().entries.pop();
            return dispatchDefaultVideoPoster;
        }
        // Without a Dispatcher, the inherited poster is returned and the frame stack is not
        // touched.
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The chain's View, even null, is returned after the pop.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "getVideoLoadingProgressView");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            View dispatchVideoLoadingProgressView = ((Dispatcher) handle).dispatchVideoLoadingProgressView();
            ThreadStacks.frameStacks.get().entries.pop();
            return dispatchVideoLoadingProgressView;
        }
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        // A void callback with a callback argument, bracketed the same way as onRequestFocus.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "getVisitedHistory");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchVisitedHistory(callback);
            ThreadStacks.frameStacks.get().entries.pop();
            // The explicit return keeps the inherited getVisitedHistory from running a second time
            // after the chain has already reached it or been stopped.
            return;
        }
        super.getVisitedHistory(callback);
    }

    @Override
    public void onCloseWindow(WebView window) {
        // The returns in the void overrides below all serve the same purpose as in
        // getVisitedHistory.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onCloseWindow");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchCloseWindow(window);
            ThreadStacks.frameStacks.get().entries.pop();
            return;
        }
        super.onCloseWindow(window);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        // The three-argument console form. Its chain starts at dispatchConsoleMessage even though
        // the key is shared with the ConsoleMessage overload.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onConsoleMessage");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchConsoleMessage(message, lineNumber, sourceID);
            ThreadStacks.frameStacks.get().entries.pop();
            return;
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The boolean from the chain is kept in a local across the pop.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onCreateWindow");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            boolean dispatchCreateWindow = ((Dispatcher) handle).dispatchCreateWindow(view, isDialog, isUserGesture, resultMsg);
            ThreadStacks.frameStacks.get().entries.pop();
            return dispatchCreateWindow;
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // The quota arguments go into the chain in the same order the platform delivered them.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onExceededDatabaseQuota");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
            ThreadStacks.frameStacks.get().entries.pop();
            return;
        }
        super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        // A parameterless callback, bracketed the same way as the others.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onGeolocationPermissionsHidePrompt");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchGeolocationPermissionsHidePrompt();
            ThreadStacks.frameStacks.get().entries.pop();
            return;
        }
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // origin and callback pass to the first Dispatcher unchanged.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onGeolocationPermissionsShowPrompt");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchGeolocationPermissionsShowPrompt(origin, callback);
            ThreadStacks.frameStacks.get().entries.pop();
            return;
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        // The hide callback has its own key, separate from "onShowCustomView".
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onHideCustomView");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchHideCustomView();
            ThreadStacks.frameStacks.get().entries.pop();
            return;
        }
        super.onHideCustomView();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The boolean result is the value returned by the whole chain, described at
        // dispatchJsAlert.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onJsAlert");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            boolean dispatchJsAlert = ((Dispatcher) handle).dispatchJsAlert(view, url, message, result);
            ThreadStacks.frameStacks.get().entries.pop();
            return dispatchJsAlert;
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Same structure as onJsAlert, under the key "onJsBeforeUnload".
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onJsBeforeUnload");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            boolean dispatchJsBeforeUnload = ((Dispatcher) handle).dispatchJsBeforeUnload(view, url, message, result);
            ThreadStacks.frameStacks.get().entries.pop();
            return dispatchJsBeforeUnload;
        }
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Same structure as onJsAlert, under the key "onJsConfirm".
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onJsConfirm");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            boolean dispatchJsConfirm = ((Dispatcher) handle).dispatchJsConfirm(view, url, message, result);
            ThreadStacks.frameStacks.get().entries.pop();
            return dispatchJsConfirm;
        }
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Same structure as onJsAlert, with defaultValue and a JsPromptResult.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onJsPrompt");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            boolean dispatchJsPrompt = ((Dispatcher) handle).dispatchJsPrompt(view, url, message, defaultValue, result);
            ThreadStacks.frameStacks.get().entries.pop();
            return dispatchJsPrompt;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsTimeout() {
        // With no arguments, the result depends only on the chain or on the inherited method.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onJsTimeout");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            boolean dispatchJsTimeout = ((Dispatcher) handle).dispatchJsTimeout();
            ThreadStacks.frameStacks.get().entries.pop();
            return dispatchJsTimeout;
        }
        return super.onJsTimeout();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // The request enters the chain through dispatchPermissionRequest.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onPermissionRequest");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchPermissionRequest(request);
            ThreadStacks.frameStacks.get().entries.pop();
            return;
        }
        super.onPermissionRequest(request);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        // Cancellations go through their own key and their own chain.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onPermissionRequestCanceled");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchPermissionRequestCanceled(request);
            ThreadStacks.frameStacks.get().entries.pop();
            return;
        }
        super.onPermissionRequestCanceled(request);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Every progress update triggers a registry lookup before either path runs.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onProgressChanged");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchProgressChanged(view, newProgress);
            ThreadStacks.frameStacks.get().entries.pop();
            return;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // The arguments reach the chain under the platform's names and the helper's names differ,
        // as traced at dispatchReachedMaxAppCacheSize.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onReachedMaxAppCacheSize");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
            ThreadStacks.frameStacks.get().entries.pop();
            return;
        }
        super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        // The icon enters the chain unchanged.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onReceivedIcon");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchReceivedIcon(view, icon);
            ThreadStacks.frameStacks.get().entries.pop();
            return;
        }
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The title enters the chain unchanged.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onReceivedTitle");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchReceivedTitle(view, title);
            ThreadStacks.frameStacks.get().entries.pop();
            return;
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        // The touch-icon url and the precomposed flag enter the chain together.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onReceivedTouchIconUrl");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchReceivedTouchIconUrl(view, url, precomposed);
            ThreadStacks.frameStacks.get().entries.pop();
            return;
        }
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Looks up "onShowCustomView" and enters the chain through the two-argument dispatch
        // method.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onShowCustomView");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchShowCustomView(view, callback);
            ThreadStacks.frameStacks.get().entries.pop();
            return;
        }
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        // The callback keeps its typed ValueCallback<Uri[]> here. Only the static helper at the
        // chain's end takes it raw.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onShowFileChooser");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            boolean dispatchShowFileChooser = ((Dispatcher) handle).dispatchShowFileChooser(view, callback, params);
            ThreadStacks.frameStacks.get().entries.pop();
            return dispatchShowFileChooser;
        }
        return super.onShowFileChooser(view, callback, params);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Looks up the same "onConsoleMessage" key as the three-argument overload, so a registered
        // Dispatcher is entered for either. This one starts at dispatchConsoleMessageObject and
        // returns its boolean.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onConsoleMessage");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            boolean dispatchConsoleMessageObject = ((Dispatcher) handle).dispatchConsoleMessageObject(consoleMessage);
            ThreadStacks.frameStacks.get().entries.pop();
            return dispatchConsoleMessageObject;
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // Shares the lookup key with the two-argument form, but enters the chain through
        // dispatchShowCustomViewAt so requestedOrientation is kept.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onShowCustomView");
        if (handle instanceof Dispatcher) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Dispatcher) handle).dispatchShowCustomViewAt(view, requestedOrientation, callback);
            ThreadStacks.frameStacks.get().entries.pop();
            return;
        }
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    /**
     * A super call can only be written inside this class, so each private super$ method wraps one
     * inherited call and each public static method runs it on a given client. Dispatcher reaches
     * inherited behavior this way without going through the overrides.
     */
    public static void callSuperRequestFocus(WebChromeClientBridge client, WebView view) {
        client.super$onRequestFocus(view);
    }

    /**
     * Passes window to the inherited onCloseWindow on client.
     */
    public static void callSuperCloseWindow(WebChromeClientBridge client, WebView window) {
        client.super$onCloseWindow(window);
    }

    /**
     * Passes the progress value to the inherited onProgressChanged on client.
     */
    public static void callSuperProgressChanged(WebChromeClientBridge client, WebView view, int newProgress) {
        client.super$onProgressChanged(view, newProgress);
    }

    public static void callSuperReceivedTitle(WebChromeClientBridge client, WebView view, String title) {
        client.super$onReceivedTitle(view, title);
    }

    /**
     * Returns the inherited onJsAlert result for client. This is the value the chain carries back
     * when no extension replaces it.
     */
    public static boolean callSuperJsAlert(WebChromeClientBridge client, WebView view, String url, String message, JsResult result) {
        return client.super$onJsAlert(view, url, message, result);
    }

    public static boolean callSuperJsConfirm(WebChromeClientBridge client, WebView view, String url, String message, JsResult result) {
        return client.super$onJsConfirm(view, url, message, result);
    }

    /**
     * Passes defaultValue and the JsPromptResult in the same order the dispatch method received
     * them.
     */
    public static boolean callSuperJsPrompt(WebChromeClientBridge client, WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return client.super$onJsPrompt(view, url, message, defaultValue, result);
    }

    public static boolean callSuperJsBeforeUnload(WebChromeClientBridge client, WebView view, String url, String message, JsResult result) {
        return client.super$onJsBeforeUnload(view, url, message, result);
    }

    /**
     * Keeps all six quota arguments in their original order.
     */
    public static void callSuperExceededDatabaseQuota(WebChromeClientBridge client, String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        client.super$onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }

    /**
     * The parameter names differ from the override's, but the order is the same: the first long is
     * the space needed and the second is the total used.
     */
    public static void callSuperReachedMaxAppCacheSize(WebChromeClientBridge client, long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        client.super$onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
    }

    public static void callSuperGeolocationPermissionsShowPrompt(WebChromeClientBridge client, String origin, GeolocationPermissions.Callback callback) {
        client.super$onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * Takes only the client, since the inherited callback has no arguments.
     */
    public static void callSuperGeolocationPermissionsHidePrompt(WebChromeClientBridge client) {
        client.super$onGeolocationPermissionsHidePrompt();
    }

    /**
     * Hands the PermissionRequest to the inherited onPermissionRequest on client.
     */
    public static void callSuperPermissionRequest(WebChromeClientBridge client, PermissionRequest request) {
        client.super$onPermissionRequest(request);
    }

    public static void callSuperPermissionRequestCanceled(WebChromeClientBridge client, PermissionRequest request) {
        client.super$onPermissionRequestCanceled(request);
    }

    public static void callSuperReceivedIcon(WebChromeClientBridge client, WebView view, Bitmap icon) {
        client.super$onReceivedIcon(view, icon);
    }

    /**
     * Returns the inherited onJsTimeout value for client.
     */
    public static boolean callSuperJsTimeout(WebChromeClientBridge client) {
        return client.super$onJsTimeout();
    }

    /**
     * Overload resolution picks the three-argument super$onConsoleMessage from the argument list.
     */
    public static void callSuperConsoleMessage(WebChromeClientBridge client, String message, int lineNumber, String sourceID) {
        client.super$onConsoleMessage(message, lineNumber, sourceID);
    }

    /**
     * The ConsoleMessage argument selects the boolean-returning super$onConsoleMessage overload.
     */
    public static boolean callSuperConsoleMessageObject(WebChromeClientBridge client, ConsoleMessage consoleMessage) {
        return client.super$onConsoleMessage(consoleMessage);
    }

    public static Bitmap callSuperDefaultVideoPoster(WebChromeClientBridge client) {
        return client.super$getDefaultVideoPoster();
    }

    public static View callSuperVideoLoadingProgressView(WebChromeClientBridge client) {
        return client.super$getVideoLoadingProgressView();
    }

    /**
     * A raw ValueCallback, like the file-chooser helper, so the String[] callback from the
     * dispatcher fits without a cast.
     */
    public static void callSuperVisitedHistory(WebChromeClientBridge client, ValueCallback callback) {
        client.super$getVisitedHistory(callback);
    }

    /**
     * Returns the inherited onShowFileChooser result for client, passing the callback raw.
     */
    public static boolean callSuperShowFileChooser(WebChromeClientBridge client, WebView view, ValueCallback callback, WebChromeClient.FileChooserParams params) {
        return client.super$onShowFileChooser(view, callback, params);
    }

    public static void callSuperReceivedTouchIconUrl(WebChromeClientBridge client, WebView view, String url, boolean precomposed) {
        client.super$onReceivedTouchIconUrl(view, url, precomposed);
    }

    /**
     * Two-argument overload, reached from dispatchShowCustomView.
     */
    public static void callSuperShowCustomView(WebChromeClientBridge client, View view, WebChromeClient.CustomViewCallback callback) {
        client.super$onShowCustomView(view, callback);
    }

    /**
     * Orientation-carrying overload, reached from dispatchShowCustomViewAt.
     */
    public static void callSuperShowCustomViewAt(WebChromeClientBridge client, View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        client.super$onShowCustomView(view, requestedOrientation, callback);
    }

    public static void callSuperHideCustomView(WebChromeClientBridge client) {
        client.super$onHideCustomView();
    }

    /**
     * Returns the inherited onCreateWindow result with the same flags and resultMsg.
     */
    public static boolean callSuperCreateWindow(WebChromeClientBridge client, WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return client.super$onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    /**
     * Private, so outside this class the inherited call is reachable only through the matching
     * static helper. super binds to ChromeClientBase's implementation and never to this class's
     * override.
     */
    private void super$onRequestFocus(WebView view) {
        super.onRequestFocus(view);
    }

    private void super$onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }

    private void super$onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    private void super$onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    /**
     * Returns the inherited value directly, with no registry lookup on this path.
     */
    private boolean super$onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    private boolean super$onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    private boolean super$onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    private boolean super$onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    /**
     * The parameter list is split over two lines but matches the override's order exactly.
     */
    private void super$onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota,
            WebStorage.QuotaUpdater quotaUpdater) {
        super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }

    /**
     * Receives the values under the helper's names, requiredStorage and quota, and passes them on
     * in the same order.
     */
    private void super$onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
    }

    private void super$onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    private void super$onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    private void super$onPermissionRequest(PermissionRequest request) {
        super.onPermissionRequest(request);
    }

    private void super$onPermissionRequestCanceled(PermissionRequest request) {
        super.onPermissionRequestCanceled(request);
    }

    private void super$onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    private boolean super$onJsTimeout() {
        return super.onJsTimeout();
    }

    /**
     * Shares its name with the ConsoleMessage overload below; the parameter lists tell them apart.
     */
    private void super$onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    /**
     * This overload returns the inherited boolean for the ConsoleMessage form.
     */
    private boolean super$onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    private Bitmap super$getDefaultVideoPoster() {
        return super.getDefaultVideoPoster();
    }

    private View super$getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    /**
     * The raw ValueCallback here matches the raw parameter of callSuperVisitedHistory.
     */
    private void super$getVisitedHistory(ValueCallback callback) {
        super.getVisitedHistory(callback);
    }

    /**
     * The raw ValueCallback matches callSuperShowFileChooser and is handed to the inherited method
     * as is.
     */
    private boolean super$onShowFileChooser(WebView view, ValueCallback callback, WebChromeClient.FileChooserParams params) {
        return super.onShowFileChooser(view, callback, params);
    }

    private void super$onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    /**
     * Overloads with the three-argument super$onShowCustomView below, chosen by argument count.
     */
    private void super$onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }

    /**
     * Calls the inherited orientation form so the value from dispatchShowCustomViewAt is kept.
     */
    private void super$onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    private void super$onHideCustomView() {
        super.onHideCustomView();
    }

    /**
     * Returns the inherited onCreateWindow result, which ends the onCreateWindow chain when no
     * extension stops it earlier.
     */
    private boolean super$onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }
}
