/*
 * Helpers for tearing down WebViews. pauseWebView acts only when the context is a finishing
 * Activity: it loads about:blank and, when snapshotMode is positive, covers the window with a
 * bitmap of its current content. destroyWebView detaches the view, stops loading, disables
 * JavaScript, clears its cache, history and children, hides it, and destroys it.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.device.DeviceUtils;
import app.web.WebViewUtils;

import java.util.HashSet;

public class WebViewTweaker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is fixed once, when the class loads, from DeviceUtils.
     */
    public static final boolean enabled = DeviceUtils.isTweakEnabled();
    /**
     * The default of -1 leaves the snapshot step off, because that step runs only for values above
     * zero.
     */
    public static int snapshotMode = -1;

    static {
        // This runs after both fields above are initialized, because static initializers execute
        // in textual order.
        isEnabled();
        // 机型列表
        HashSet<String> fcModels = new HashSet<String>();
        fcModels.add("HUAWEI C8812");
        fcModels.add("HUAWEI C8812E");
        fcModels.add("HUAWEI C8825D");
        fcModels.add("HUAWEI U8825D");
        fcModels.add("HUAWEI C8950D");
        fcModels.add("HUAWEI U8950D");
        HashSet<String> lcModels = new HashSet<String>();
        lcModels.add("ZTE V955");
        lcModels.add("ZTE N881E");
        lcModels.add("ZTE N881F");
        lcModels.add("ZTE N880G");
        lcModels.add("ZTE N880F");
        lcModels.add("ZTE V889F");
    }

    /**
     * Returns the enabled flag unless the patch proxy supplies a value.
     */
    private static boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8085);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return enabled;
    }

    public static void pauseWebView(Context context, WebView webView) {
        if (PatchProxy.proxy(new Object[]{context, webView}, null, changeQuickRedirect, true, 8084).isSupported) {
            return;
        }
        if (context == null || webView == null) return;
        // Other contexts, and activities that are not finishing, leave the WebView untouched.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            try {
                WebViewUtils.loadUrl(webView, "about:blank");
                // The root's first child is copied from its drawing cache into a new bitmap and
                // the cache is turned off again. An ImageView holding the bitmap is then added
                // over the root at MATCH_PARENT (-1) size, so a frozen frame shows while the page
                // is blank.
                if (snapshotMode > 0) {
                    View rootView = webView.getRootView();
                    if (rootView instanceof ViewGroup) {
                        View child = ((ViewGroup) rootView).getChildAt(0);
                        child.setDrawingCacheEnabled(true);
                        final Bitmap b = Bitmap.createBitmap(child.getDrawingCache());
                        child.setDrawingCacheEnabled(false);
                        ImageView iv = new ImageView((Activity) context);
                        iv.setImageBitmap(b);
                        iv.setVisibility(View.VISIBLE);
                        ((ViewGroup) rootView).addView(iv, new ViewGroup.LayoutParams(-1, -1));
                    }
                }
            }
            catch (Exception ignored) {
            }
            if (Logger.debug()) {
                Logger.v("WebViewTweaker", "tweak webview pause when finishing");
            }
        }
    }

    public static void destroyWebView(WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, null, changeQuickRedirect, true, 8087).isSupported) {
            return;
        }
        WebView mWebView = webView;
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            // The view is detached first so it is out of the hierarchy before it is torn down.
            if (parent != null) ((ViewGroup) parent).removeView(mWebView);

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            // Passing true also deletes the disk cache files, not only the in-memory cache.
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.setVisibility(View.GONE);
            try {
                // Errors from destroy are ignored, since the view is already hidden and cleared by
                // this point.
                mWebView.destroy();
            } catch (Throwable ignored) {
            }
        }
    }

}
