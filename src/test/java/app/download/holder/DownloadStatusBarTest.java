package app.download.holder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ad.params.bundle.AdViewModel;
import app.kit.context.ContextProviderFactory;
import com.bytedance.ies.android.rifle.impl.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadStatusBarTest {

    @Test
    public void aClickOnTheBarOfAnAppAdDownloadsItsFileAndAClickOnceItIsDoneOpensItsInstaller() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File apk = File.createTempFile("game", ".apk");
        Files.write(apk.toPath(), new byte[40000]);
        Bundle bundle = new Bundle();
        bundle.putLong("ad_id", 7L);
        bundle.putBoolean("bundle_is_from_app_ad", true);
        bundle.putString("bundle_download_url", Uri.fromFile(apk).toString());
        bundle.putString("bundle_download_app_name", "game.apk");
        bundle.putString("ad_type", "app");
        AdViewModel ad = new AdViewModel();
        ad.dispatch(Bundle.class, bundle, null);
        FrameLayout page = new FrameLayout(context);
        FrameLayout bar = new FrameLayout(context);
        bar.setId(R.id.rifle_download_bar);
        TextView status = new TextView(context);
        status.setId(R.id.rifle_download_status);
        bar.addView(status);
        page.addView(bar);

        new DownloadStatusBar(context, null, ad, null, new ContextProviderFactory()).bindDownloadBar(page, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Download", status.getText().toString());

        bar.performClick();
        for (int i = 0; i < 250 && !"Install".contentEquals(status.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Install", status.getText().toString());
        File downloaded = new File(new File(context.getCacheDir(), "downloads"), "game.apk");
        assertEquals(40000L, downloaded.length());

        bar.performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.parse("content://com.ss.android.ugc.aweme.fileprovider/cache/downloads/game.apk"), install.getData());
        assertEquals(40000, context.getContentResolver().openInputStream(install.getData()).readAllBytes().length);
    }
}
