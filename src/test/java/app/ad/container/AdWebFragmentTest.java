package app.ad.container;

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
        // The start's steps that the page's app info reads: the application and the sign-in session.
        GarrenexSessionManager.init(RuntimeEnvironment.getApplication());
        if (AwemeApplication.getInstance().appContext == null) {
            AwemeApplication.getInstance().appContext = new XiaoaiApplication();
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        LoadParams params = Rifle.createRequest("https://ad.example/landing?cid=5", new ContainerViewStrategy() {
            @Override
            public ViewGroup getContainerView() {
                return frame;
            }
        });
        params.setSceneType(SceneType.AD);

        new CachedContainerHandler().load(params);
        RifleContainerView view = (RifleContainerView) frame.getChildAt(0);
        assertTrue(view.getRootContainer() instanceof AdWebFragment);

        JsEnvironment bridge = (JsEnvironment) shadowOf(view.getWebView()).getJavascriptInterface("ToutiaoJSBridge");
        bridge.call("{\"func\":\"appInfo\",\"params\":{},\"__callback_id\":\"c1\",\"__msg_type\":\"call\"}");
        ShadowLooper.idleMainLooper();
        String script = shadowOf(view.getWebView()).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:ToutiaoJSBridge._handleMessageFromApp("));
        assertTrue(script, script.contains("\"__callback_id\":\"c1\"") && script.contains("\"code\":1")
                && script.contains("\"channel\":\"carplay_xiaoai_2955\""));

        // The ad kit's own methods are answered through the same bridge (the page's params hold no ad).
        bridge.call("{\"func\":\"adInfo\",\"params\":{},\"__callback_id\":\"c2\",\"__msg_type\":\"call\"}");
        ShadowLooper.idleMainLooper();
        script = shadowOf(view.getWebView()).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"__callback_id\":\"c2\"") && script.contains("\"msg\":\"no ad info\""));
    }
}
