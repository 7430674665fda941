package app.download.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;

import com.bytedance.ies.android.rifle.container.RifleContainerActivity;
import com.bytedance.ies.bullet.ui.common.view.SSWebView;
import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** A file that a web page offers: once confirmed, the system download manager fetches it with the page's user agent. */
@RunWith(RobolectricTestRunner.class)
public class WebPageDownloadTest {

    private static DownloadListener open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RifleContainerActivity.class).setData(Uri.parse(url));
        RifleContainerActivity page = Robolectric.buildActivity(RifleContainerActivity.class, intent).setup().get();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return shadowOf(findWebView(page.findViewById(R.id.rifle_container_layout))).getDownloadListener();
    }

    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
    }

    @Test
    public void aFileThatAPageOffersGoesToTheSystemDownloadManagerWithThePagesUserAgent() {
        open("https://pages.example/landing").onDownloadStart("https://files.example/apps/car-maps.apk", "CarBrowser/1.0", null,
                "application/vnd.android.package-archive", 2048);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, downloads().getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(0));
        assertEquals(Uri.parse("https://files.example/apps/car-maps.apk"), request.getUri());
        assertEquals("car-maps.apk", request.getTitle().toString());
        assertEquals(Pair.create("User-Agent", "CarBrowser/1.0"), request.getRequestHeaders().get(0));
    }

    @Test
    public void aPageThatAsksForAConfirmationDownloadsOnlyOnceItIsGiven() {
        open("https://pages.example/landing?bundle_disable_download_dialog=0").onDownloadStart(
                "https://files.example/apps/car-maps.apk", "CarBrowser/1.0", null, "application/vnd.android.package-archive", 2048);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, downloads().getRequestCount());

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, downloads().getRequestCount());
    }

    private static SSWebView findWebView(View view) {
        if (view instanceof SSWebView) return (SSWebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SSWebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
