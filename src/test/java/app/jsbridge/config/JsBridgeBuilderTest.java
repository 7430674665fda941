package app.jsbridge.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import app.jsbridge.core.impl.JsEnvironment;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A built bridge trusts pages of its safe hosts and their subdomains only, and sends its events to
 * the page through the page's bridge object.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeBuilderTest {
    @Test
    public void builtBridgeTrustsSafeHostsAndSendsEventsToThePage() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(page);
        page.setContentView(webView);
        JsBridgeBuilder bridge = JsBridgeBuilder.Factory.create(webView)
                .addSafeHosts(Collections.singletonList("example.com"))
                .build();

        assertTrue(bridge.isSafeUrl("https://m.example.com/page"));
        assertFalse(bridge.isSafeUrl("https://example.org/page"));

        bridge.dispatchEvent("visible", new JSONObject().put("shown", true));
        ShadowLooper.idleMainLooper();
        String script = Shadows.shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:ToutiaoJSBridge._handleMessageFromApp("));
        assertTrue(script, script.contains("\"__event_id\":\"visible\""));
    }

    @Test
    public void theAppsProtectedPageMethodsAnswerPagesOfSafeHostsOnly() throws Exception {
        String ownPackage = RuntimeEnvironment.getApplication().getPackageName();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(page);
        page.setContentView(webView);
        JsBridgeBuilder.Factory.create(webView).addSafeHosts(Collections.singletonList("example.com"))
                .addProtectedFunctions(Collections.singletonList("isAppInstall")).build();
        JsEnvironment bridge = (JsEnvironment) Shadows.shadowOf(webView).getJavascriptInterface("ToutiaoJSBridge");

        webView.loadUrl("https://example.org/page");
        assertNull(callIsAppInstall(bridge, webView, ownPackage, "c1"));

        webView.loadUrl("https://m.example.com/page");
        String installed = callIsAppInstall(bridge, webView, ownPackage, "c2");
        assertTrue(installed, installed.contains("\"__callback_id\":\"c2\"") && installed.contains("\"code\":1"));
        String missing = callIsAppInstall(bridge, webView, "no.such.app", "c3");
        assertTrue(missing, missing.contains("\"code\":-1") && missing.contains("\"msg\":\"no.such.app\""));
    }

    private static String callIsAppInstall(JsEnvironment bridge, WebView webView, String packageName, String callbackId)
            throws Exception {
        bridge.call(new JSONObject().put("func", "isAppInstall").put("__msg_type", "call").put("__callback_id", callbackId)
                .put("params", new JSONObject().put("packageName", packageName)).toString());
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(webView).getLastEvaluatedJavascript();
    }
}
