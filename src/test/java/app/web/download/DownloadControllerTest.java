package app.web.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;

import app.container.loader.ActivityContainerLoader;
import app.rifle.params.LoadParams;
import com.bytedance.ies.android.rifle.container.ContainerActivityStrategy;
import com.bytedance.ies.android.rifle.container.RifleContainerActivity;
import com.bytedance.ies.android.rifle.impl.core.R;
import com.bytedance.ies.bullet.ui.common.view.SSWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import testing.Views;

/**
 * A file that a web page starts downloading is fetched by the system download manager with the
 * page's user agent, after the user confirms it where the page's params ask for that.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadControllerTest {
    private static final String FILE = "https://files.example/apps/tool.apk";

    @Test
    public void aPagesDownloadIsConfirmedFirstWhenItsUrlAsksAndThenFetchedWithThePagesUserAgent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SSWebView webView = load("https://pages.example/files?bundle_disable_download_dialog=0");
        shadowOf(webView).getDownloadListener().onDownloadStart(FILE, "CarUA/1", null, "application/octet-stream", 10L);
        ShadowLooper.idleMainLooper();
        assertNull(lastRequest());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        DownloadManager.Request request = lastRequest();
        assertEquals(FILE, shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getRequestHeaders().contains(Pair.create("User-Agent", "CarUA/1")));
    }

    @Test
    public void byDefaultAPagesFileIsFetchedAtOnceAndALinkWithNoFileNameFetchesNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SSWebView webView = load("https://pages.example/files");
        shadowOf(webView).getDownloadListener().onDownloadStart("https://files.example/", "CarUA/1", null, null, 0L);
        ShadowLooper.idleMainLooper();
        assertNull(lastRequest());

        shadowOf(webView).getDownloadListener().onDownloadStart(FILE, "CarUA/1", null, null, 10L);
        ShadowLooper.idleMainLooper();
        assertEquals("tool.apk", shadowOf(lastRequest()).getTitle().toString());
    }

    private static DownloadManager.Request lastRequest() {
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        return shadow.getRequestCount() == 0 ? null : shadow.getRequest(shadow.getRequestCount() - 1);
    }

    private static SSWebView load(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ActivityContainerLoader().load(new LoadParams(url, new ContainerActivityStrategy() {
            @Override
            public Context getContext() {
                return host;
            }
        }));
        RifleContainerActivity activity = Robolectric.buildActivity(RifleContainerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        return Views.find(activity.findViewById(R.id.rifle_container_layout), SSWebView.class);
    }
}
