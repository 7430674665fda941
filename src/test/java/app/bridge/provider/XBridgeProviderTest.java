package app.bridge.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import app.container.loader.ActivityContainerLoader;
import app.depend.HostContextHolder;
import app.flavor.ServiceLocator;
import app.patch4.TeaConfigFactory;
import d.s.a.tasks.ActivityUtils;
import app.jsbridge.core.impl.JsEnvironment;
import app.rifle.params.LoadParams;
import com.bytedance.ies.android.rifle.container.ContainerActivityStrategy;
import com.bytedance.ies.android.rifle.container.RifleContainerActivity;
import com.bytedance.ies.android.rifle.impl.core.R;
import com.bytedance.ies.bullet.ui.common.view.SSWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testing.Views;

/**
 * A web container's page calls the default package's x-bridge methods through its JS bridge and
 * hears the events sent to it there.
 */
@RunWith(RobolectricTestRunner.class)
public class XBridgeProviderTest {
    @Test
    public void aPageBroadcastIsAnsweredAndReachesThePageScriptAsANotification() {
        SSWebView webView = openPage("https://pages.host/landing");
        bridgeOf(webView).call("{\"func\":\"broadcast\",\"__msg_type\":\"call\",\"__callback_id\":\"cb1\","
                + "\"params\":{\"kind\":\"saved\"}}");

        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.runOneTask();
        looper.runOneTask();
        String event = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(event, event.startsWith("javascript:ToutiaoJSBridge._handleMessageFromApp("));
        assertTrue(event, event.contains("\"__event_id\":\"notification\"") && event.contains("\"kind\":\"saved\""));
        looper.runOneTask();
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"__callback_id\":\"cb1\"") && answer.contains("\"code\":1"));
    }

    @Test
    public void aPageOffTheWhiteListGetsOnlyThePublicMethods() {
        SSWebView webView = openPage("https://pages.example/landing");
        bridgeOf(webView).call("{\"func\":\"broadcast\",\"__callback_id\":\"cb1\",\"params\":{}}");
        ShadowLooper.idleMainLooper();
        assertFalse(String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("\"__callback_id\":\"cb1\""));

        bridgeOf(webView).call("{\"func\":\"showToast\",\"__callback_id\":\"cb2\",\"params\":{\"message\":\"Saved\"}}");
        ShadowLooper.idleMainLooper();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"__callback_id\":\"cb2\""));
    }

    @Test
    public void aPageOpenCallOpensItsLinkInANewContainerAndALinkThatOpensNothingIsAnError() {
        SSWebView webView = openPage("https://pages.host/landing");
        bridgeOf(webView).call("{\"func\":\"open\",\"__callback_id\":\"cb1\",\"params\":{\"url\":\"https://pages.example/next\"}}");
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RifleContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://pages.example/next", started.getDataString());
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"code\":1"));

        bridgeOf(webView).call("{\"func\":\"open\",\"__callback_id\":\"cb2\",\"params\":{\"url\":\"\"}}");
        ShadowLooper.idleMainLooper();
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"__callback_id\":\"cb2\"") && answer.contains("\"code\":0"));
    }

    @Test
    public void aPageCloseCallClosesTheContainerItWasLoadedIn() {
        RifleContainerActivity activity = loadActivity("https://pages.example/form");
        SSWebView webView = Views.find(activity.findViewById(R.id.rifle_container_layout), SSWebView.class);

        bridgeOf(webView).call("{\"func\":\"close\",\"__callback_id\":\"cb1\",\"params\":{}}");
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPagesMonitorEventIsLoggedByTheTerminalMonitorUnderItsLogTypeAndOneWithoutATypeIsAnError() throws Exception {
        // The host's monitor is handed to the web container at the end of the boot, once the device has its id.
        ServiceLocator.INSTANCE.onBootFinished();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityUtils.start(TeaConfigFactory.createTeaConfig());
        for (int i = 0; i < 100 && HostContextHolder.INSTANCE.getMonitorDepend() == null; i++) {
            Thread.sleep(50);
        }
        SSWebView webView = openPage("https://pages.host/landing");
        bridgeOf(webView).call("{\"func\":\"sendMonitorEvent\",\"__callback_id\":\"cb1\","
                + "\"params\":{\"log_type\":\"web_perf\",\"data\":{\"cost\":120}}}");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"code\":1"));
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag("Monitor").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(ShadowLog.getLogsForTag("Monitor").stream().anyMatch(log -> log.msg.equals("common log web_perf {\"cost\":120}")));

        bridgeOf(webView).call("{\"func\":\"sendMonitorEvent\",\"__callback_id\":\"cb2\",\"params\":{\"data\":{}}}");
        ShadowLooper.idleMainLooper();
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"__callback_id\":\"cb2\"") && answer.contains("\"code\":0"));
    }

    @Test
    public void aPageLeavingFullScreenUnderAnImmersiveBarGetsTheNormalBarBackOnlyByAnUpdateNavBarOfTypeThree() {
        RifleContainerActivity activity = loadActivity("https://pages.host/video?trans_status_bar=1&title_bar_style=1");
        SSWebView webView = Views.find(activity.findViewById(R.id.rifle_container_layout), SSWebView.class);
        View divider = activity.findViewById(R.id.rifle_nav_bar_divide);
        shadowOf(webView).getWebChromeClient().onShowCustomView(new FrameLayout(activity), () -> { });
        assertEquals(View.GONE, divider.getVisibility());
        shadowOf(webView).getWebChromeClient().onHideCustomView();
        assertNotEquals(View.VISIBLE, divider.getVisibility());

        bridgeOf(webView).call("{\"func\":\"updateNavBar\",\"__callback_id\":\"cb1\",\"params\":{\"type\":\"1\"}}");
        ShadowLooper.idleMainLooper();
        assertNotEquals(View.VISIBLE, divider.getVisibility());
        bridgeOf(webView).call("{\"func\":\"updateNavBar\",\"__callback_id\":\"cb2\",\"params\":{\"type\":\"3\"}}");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"code\":1"));
        assertEquals(View.VISIBLE, divider.getVisibility());
    }

    @After
    public void tearDown() {
        ServiceLocator.INSTANCE.stop();
        ServiceLocator.bootFinished = false;
    }

    private static SSWebView openPage(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RifleContainerActivity.class).setData(Uri.parse(url));
        RifleContainerActivity activity = Robolectric.buildActivity(RifleContainerActivity.class, intent).setup().get();
        return Views.find(activity.findViewById(R.id.rifle_container_layout), SSWebView.class);
    }

    private static RifleContainerActivity loadActivity(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ActivityContainerLoader().load(new LoadParams(url, new ContainerActivityStrategy() {
            @Override
            public Context getContext() {
                return host;
            }
        }));
        return Robolectric.buildActivity(RifleContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static JsEnvironment bridgeOf(SSWebView webView) {
        return (JsEnvironment) shadowOf(webView).getJavascriptInterface("ToutiaoJSBridge");
    }
}
