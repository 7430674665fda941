package app.ad.container;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.container.loader.CachedContainerHandler;
import app.jsbridge.core.impl.JsEnvironment;
import app.rifle.core.Rifle;
import app.rifle.params.LoadParams;
import app.rifle.params.SceneType;
import com.bytedance.ies.android.rifle.container.ContainerViewStrategy;
import com.bytedance.ies.android.rifle.container.RifleContainerView;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.main.xiaoai.XiaoaiApplication;
import garrenex.session.listener.GarrenexSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdWebFragmentTest {

    @Test
    public void anAdPageIsBuiltByTheAdPackageAndThePagesCallsReachTheAppsAndTheAdKitsMethods() {
        RifleContainerView view = loadAdPage("https://ad.example/landing?cid=5&ad_id=7&log_extra=ext1");
        assertTrue(view.getRootContainer() instanceof AdWebFragment);

        String script = call(view, "appInfo", "c1");
        assertTrue(script, script.startsWith("javascript:ToutiaoJSBridge._handleMessageFromApp("));
        assertTrue(script, script.contains("\"__callback_id\":\"c1\"") && script.contains("\"code\":1")
                && script.contains("\"channel\":\"carplay_xiaoai_2955\""));

        // The ad kit's own methods are answered through the same bridge, from the ad the page's url names.
        script = call(view, "adInfo", "c2");
        assertTrue(script, script.contains("\"__callback_id\":\"c2\"") && script.contains("\"code\":1")
                && script.contains("\"ad_id\":7") && script.contains("\"log_extra\":\"ext1\""));
    }

    @Test
    public void anAdPageWhoseUrlNamesNoAdIsToldThereIsNoAdInfo() {
        String script = call(loadAdPage("https://ad.example/landing?cid=5"), "adInfo", "c3");
        assertTrue(script, script.contains("\"__callback_id\":\"c3\"") && script.contains("\"msg\":\"no ad info\""));
    }

    @Test
    public void anAdPagesWebViewTakesItsSettingsFromThePageParamsOfItsUrl() {
        RifleContainerView view = loadAdPage("https://ad.example/landing?ad_id=7&media_playback_requires_user_gesture=0");
        assertFalse(view.getWebView().getSettings().getMediaPlaybackRequiresUserGesture());
    }

    private static RifleContainerView loadAdPage(String url) {
        // The start's steps that the page's app info reads: the application and the sign-in session.
        GarrenexSessionManager.init(RuntimeEnvironment.getApplication());
        if (AwemeApplication.getInstance().appContext == null) {
            AwemeApplication.getInstance().appContext = new XiaoaiApplication();
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        LoadParams params = Rifle.createRequest(url, new ContainerViewStrategy() {
            @Override
            public ViewGroup getContainerView() {
                return frame;
            }
        });
        params.setSceneType(SceneType.AD);
        new CachedContainerHandler().load(params);
        return (RifleContainerView) frame.getChildAt(0);
    }

    private static String call(RifleContainerView view, String func, String callbackId) {
        JsEnvironment bridge = (JsEnvironment) shadowOf(view.getWebView()).getJavascriptInterface("ToutiaoJSBridge");
        bridge.call("{\"func\":\"" + func + "\",\"params\":{},\"__callback_id\":\"" + callbackId + "\",\"__msg_type\":\"call\"}");
        ShadowLooper.idleMainLooper();
        return shadowOf(view.getWebView()).getLastEvaluatedJavascript();
    }
}
