package app.jsbridge.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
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
}
