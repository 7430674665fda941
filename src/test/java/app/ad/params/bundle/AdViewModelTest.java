package app.ad.params.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Bundle;

import d.h.l.b.c.b.route.UriRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdViewModelTest {

    @Test
    public void aBundleDispatchedToTheAdParamsSetsTheKeysItHoldsAndLeavesTheOthersAtTheirDefaults() {
        Bundle bundle = new Bundle();
        bundle.putLong("ad_id", 42L);
        bundle.putString("bundle_web_title", "Title");
        bundle.putInt("web_type", 2);
        bundle.putBoolean("show_report", true);

        AdViewModel viewModel = new AdViewModel();
        viewModel.dispatch(Bundle.class, bundle, null);

        assertEquals(42L, viewModel.getAdIdValue());
        assertEquals("Title", viewModel.getWebTitle().getValue());
        assertEquals(Integer.valueOf(2), viewModel.getWebType().getValue());
        assertEquals(Boolean.TRUE, viewModel.getShowReport().getValue());
        assertNull(viewModel.getCreativeId().getValue());
        assertEquals(Boolean.TRUE, viewModel.getShowDownloadStatusBar().getValue());
    }

    @Test
    public void theFallbackUrlsReadTheirOwnKeysNotThePrimaries() {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_open_url", "app://open");
        bundle.putString("bundle_web_url", "https://page.example/ad");
        bundle.putString("bundle_open_url_fallback", "app://open-fallback");
        bundle.putString("bundle_web_url_fallback", "https://page.example/fallback");

        AdViewModel viewModel = new AdViewModel();
        viewModel.dispatch(Bundle.class, bundle, null);

        assertEquals("app://open", viewModel.getOpenUrl().getValue());
        assertEquals("app://open-fallback", viewModel.getOpenUrlFallback().getValue());
        assertEquals("https://page.example/fallback", viewModel.getWebUrlFallback().getValue());
    }

    @Test
    public void aRequestWritesThePageParamsThatWereSetIntoItsUri() {
        UriRequest request = new UriRequest(Uri.parse("https://page.example/detail"));
        request.build().getTitle().setValue("Title");
        request.build().getHideNavBar().setValue(true);

        Uri uri = request.get().build();

        assertEquals("Title", uri.getQueryParameter("title"));
        assertEquals("1", uri.getQueryParameter("hide_nav_bar"));
        assertNull(uri.getQueryParameter("option_enabled"));
    }
}
