/*
 * WebView capability interface; BridgeConfig skips its security Toast for views that implement it.
 */
package app.web.hybrid.bridge.core;

public interface SafeWebView {
    String getSafeUrl();
}
