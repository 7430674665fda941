/*
 * Settings object whose references CallDispatcher copies in its constructor: serializer,
 * validator, safe hosts, public methods, listeners, the permission flags and the timeline. All
 * fields are public and assigned directly. showSecurityWarning queues a long Toast on the WebView
 * when both flags are true and the view does not implement SafeWebView.
 */
package app.web.hybrid.bridge.core;

import android.webkit.WebView;
import android.widget.Toast;

import com.bytedance.ies.web.jsbridge2.TimeLineEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class BridgeConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ParamSerializer serializer;
    public PermissionValidator permissionValidator;
    public Host host;
    public boolean enableHostCheck;
    public boolean strictMode;
    public boolean enablePermissionCheck;
    public boolean logCalls = true;
    /**
     * CallDispatcher keeps this same set object, so listeners added later still receive its
     * events; LinkedHashSet keeps insertion order and drops duplicates.
     */
    public final Set<CallListener> listeners = new LinkedHashSet<>();
    public String defaultHostName = "host";
    /**
     * Host entries that grant PRIVATE to pages on that host or any subdomain;
     * CallDispatcher.checkPermission does the matching.
     */
    public final Set<String> safeHosts = new LinkedHashSet<>();
    public final Set<String> publicMethods = new LinkedHashSet<>();
    public String bridgeName = "IESJSBridge";
    /**
     * CopyOnWriteArrayList lets events be appended while other code iterates the list.
     */
    public List<TimeLineEvent> timeline = new CopyOnWriteArrayList<>();
    public Releasable lifecycle;
    public boolean disableAllPermissionCheck;
    public WebView webView;

    public BridgeConfig(WebView webView) {
        this.webView = webView;
    }

    public static void showSecurityWarning(boolean z, boolean z2, WebView webView) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : 0), Byte.valueOf(z2 ? (byte) 1 : 0), webView}, null, changeQuickRedirect, true, 4725).isSupported) {
            return;
        }
        // View.post runs the lambda on the view's UI thread, which Toast needs.
        if (z && z2 && webView != null && !(webView instanceof SafeWebView)) {
            webView.post(() -> {
                if (PatchProxy.proxy(new Object[]{webView}, null, changeQuickRedirect, true, 4719).isSupported) {
                    return;
                }
                Toast.makeText(webView.getContext(), "【安全】\n当前 JSB 鉴权存在安全风险！\n请实现 JsBridge2 的 ISafeWebView 接口\n", 1).show();
            });
        }
    }

    public BridgeConfig() {}
}
