package app.bridge.provider;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.flavor.ServiceLocator;
import app.jsbridge.core.impl.JsEnvironment;
import com.bytedance.ies.android.rifle.container.RifleContainerActivity;
import com.bytedance.ies.android.rifle.impl.core.R;
import com.bytedance.ies.bullet.ui.common.view.SSWebView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServerRule;
import testing.MainScreen;
import testing.Views;

/**
 * The default kit's methods that answer from the host depends the start hands the web container:
 * appInfo, adThirdTrack and isAppInstall.
 */
@RunWith(RobolectricTestRunner.class)
public class XBridgeHostMethodsTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @After
    public void tearDown() {
        ServiceLocator.INSTANCE.stop();
        ServiceLocator.bootFinished = false;
    }

    @Test
    public void theHostMethodsAnswerFromTheStartsDependsAndACallWithoutItsParamsIsAnError() throws Exception {
        MainScreen.startWebHost();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RifleContainerActivity.class).setData(Uri.parse("https://pages.host/landing"));
        RifleContainerActivity activity = Robolectric.buildActivity(RifleContainerActivity.class, intent).setup().get();
        SSWebView webView = Views.find(activity.findViewById(R.id.rifle_container_layout), SSWebView.class);

        String answer = call(webView, "appInfo", "{}");
        assertTrue(answer, answer.contains("\"code\":1") && answer.contains("\"channel\":\"carplay_xiaoai_2955\"")
                && answer.contains("\"device_platform\":\"android\""));
        answer = call(webView, "isAppInstall", "{\"packageName\":\"" + RuntimeEnvironment.getApplication().getPackageName() + "\"}");
        assertTrue(answer, answer.contains("\"code\":1") && answer.contains("\"installed\":true"));
        answer = call(webView, "isAppInstall", "{\"packageName\":\"com.example.absent\"}");
        assertTrue(answer, answer.contains("\"code\":1") && answer.contains("\"installed\":false"));
        answer = call(webView, "adThirdTrack", "{\"track_label\":\"click\",\"ad_id\":7,\"urls\":[\"https://track.example/click?ad=7\"]}");
        assertTrue(answer, answer.contains("\"code\":1"));

        assertTrue(call(webView, "isAppInstall", "{}").contains("\"code\":0"));
        assertTrue(call(webView, "adThirdTrack", "{\"track_label\":\"click\",\"urls\":[]}").contains("\"code\":0"));
    }

    private static String call(SSWebView webView, String func, String params) {
        JsEnvironment bridge = (JsEnvironment) shadowOf(webView).getJavascriptInterface("ToutiaoJSBridge");
        bridge.call("{\"func\":\"" + func + "\",\"__msg_type\":\"call\",\"__callback_id\":\"c\",\"params\":" + params + "}");
        ShadowLooper.idleMainLooper();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }
}
