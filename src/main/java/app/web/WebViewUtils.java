package app.web;

import android.webkit.WebView;

/**
 * Web view calls made from outside the web pages.
 */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    public static void loadUrl(WebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
