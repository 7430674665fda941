package app.jsbridge.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import app.jsbridge.core.impl.JsEnvironment;
import app.web.hybrid.bridge.core.CallListener;
import app.web.hybrid.bridge.core.CallResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    @Test
    public void aCallOfNoMethodIsToldToTheListenerAndACallMissingItsParamIsAnsweredWithoutACode() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(page);
        page.setContentView(webView);
        List<String> finished = new ArrayList<>();
        JsBridgeBuilder.Factory.create(webView).addSafeHosts(Collections.singletonList("example.com"))
                .setListener(new CallListener() {
                    @Override
                    public void onCallFinished(String url, String method, int code, String reason, CallResponse response) {
                        finished.add(method + " " + code + " " + reason);
                    }

                    @Override
                    public void onCallResult(String url, String method, CallResponse response) {
                    }
                }).build();
        JsEnvironment bridge = (JsEnvironment) Shadows.shadowOf(webView).getJavascriptInterface("ToutiaoJSBridge");
        webView.loadUrl("https://m.example.com/page");

        bridge.call(new JSONObject().put("func", "noSuchMethod").put("__msg_type", "call").put("__callback_id", "c1")
                .put("params", new JSONObject()).toString());
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("noSuchMethod 2 not_registered_2"), finished);
        assertNull(Shadows.shadowOf(webView).getLastEvaluatedJavascript());

        // isAppInstall reads a packageName that the call lacks: the page's callback is still answered.
        bridge.call(new JSONObject().put("func", "isAppInstall").put("__msg_type", "call").put("__callback_id", "c2")
                .put("params", new JSONObject()).toString());
        ShadowLooper.idleMainLooper();
        String answer = Shadows.shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"__callback_id\":\"c2\"") && !answer.contains("\"code\""));
    }

    private static String callIsAppInstall(JsEnvironment bridge, WebView webView, String packageName, String callbackId)
            throws Exception {
        bridge.call(new JSONObject().put("func", "isAppInstall").put("__msg_type", "call").put("__callback_id", callbackId)
                .put("params", new JSONObject().put("packageName", packageName)).toString());
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(webView).getLastEvaluatedJavascript();
    }
}
