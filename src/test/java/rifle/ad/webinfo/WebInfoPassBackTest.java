package rifle.ad.webinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.container.loader.CachedContainerHandler;
import app.flavor.ServiceLocator;
import app.rifle.core.Rifle;
import app.rifle.params.LoadParams;
import app.rifle.params.SceneType;
import com.bytedance.ies.android.rifle.container.ContainerViewStrategy;
import com.bytedance.ies.android.rifle.container.RifleContainerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import testing.MainScreen;

/**
 * An ad page that has finished loading gives its html for the ad's web info pass-back, through the
 * page client that the ad package's web delegates give its WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class WebInfoPassBackTest {

    @After
    public void tearDown() {
        ServiceLocator.INSTANCE.stop();
        ServiceLocator.bootFinished = false;
    }

    @Test
    public void anAdPagesHtmlIsTakenWhenItFinishesOnlyIfItsUrlAsksAndTheCarIsOnWifi() throws Exception {
        MainScreen.startWebHost();
        String url = "https://ad.example/landing?ad_id=7&enable_web_info_pass_back=1";
        assertNull(finishLoading(url));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("encodeURIComponent(document.documentElement.outerHTML)", finishLoading(url));
        assertNull(finishLoading("https://ad.example/landing?ad_id=7"));
    }

    private static String finishLoading(String url) {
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
        WebView webView = ((RifleContainerView) frame.getChildAt(0)).getWebView();
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        ShadowLooper.idleMainLooper();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }
}
