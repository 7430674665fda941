package rifle.ad.webinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.container.loader.FragmentContainerLoader;
import app.flavor.ServiceLocator;
import app.fragment.CallbackFragment;
import app.rifle.core.Rifle;
import app.rifle.params.LoadParams;
import app.rifle.params.SceneType;
import com.bytedance.ies.android.rifle.container.ContainerFragmentStrategy;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandInServerRule;
import testing.MainScreen;

/**
 * The html an ad page gave for its web info pass-back is sent, gzipped and encrypted, to the
 * report host when the page is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class WebInfoUploadTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @After
    public void tearDown() {
        ServiceLocator.INSTANCE.stop();
        ServiceLocator.bootFinished = false;
    }

    @Test
    public void theTakenHtmlIsUploadedWhenTheAdPageIsDestroyed() throws Exception {
        MainScreen.startWebHost();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        FrameLayout slot = new FrameLayout(host);
        slot.setId(View.generateViewId());
        host.setContentView(slot);
        String url = "https://ad.example/landing?ad_id=7&creative_id=5&enable_web_info_pass_back=1";
        LoadParams params = Rifle.createRequest(url, new ContainerFragmentStrategy() {
            @Override public Context getContext() { return host; }
            @Override public Activity getHostActivity() { return host; }
            @Override public void replaceFragment(CallbackFragment fragment) {
                host.getSupportFragmentManager().beginTransaction().replace(slot.getId(), fragment).commitNow();
            }
        });
        params.setSceneType(SceneType.AD);
        new FragmentContainerLoader().load(params);
        ShadowLooper.idleMainLooper();
        // The page's WebView answers the html script (no renderer runs here).
        new WebViewPageLoadTask.PageHtmlCallback(url).onReceiveValue("\"%3Chtml%3Ead%3C%2Fhtml%3E\"");

        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        String upload = standIn.server.logs.stream().filter(log -> log != null && log.startsWith("{\"content\"")).findFirst().get();
        byte[] sealed = Base64.getMimeDecoder().decode(new JSONObject(upload).getString("content"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(WebInfoManager.Companion.getInstance().getKey().getBytes(StandardCharsets.UTF_8), "AES"));
        JSONObject sent = new JSONObject(new String(new GZIPInputStream(new ByteArrayInputStream(cipher.doFinal(sealed))).readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(7, sent.getLong("ad_id"));
        assertEquals(5, sent.getLong("cid"));
        JSONObject page = sent.getJSONArray("pages").getJSONObject(0);
        assertEquals(url, page.getString("url"));
        assertEquals("<html>ad</html>", page.getString("html"));
    }
}
