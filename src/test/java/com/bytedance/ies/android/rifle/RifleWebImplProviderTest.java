package com.bytedance.ies.android.rifle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.kit.context.ContextProviderFactory;
import app.rifle.container.CommonRootContainer;
import app.rifle.core.RifleProviders;
import app.rifle.depend.WebDepend;
import app.web.download.WebViewProvider;
import app.webkit.WebKitDelegatesProvider;
import bullet.container.delegate.api.ContainerCallbacks;
import hybrid.sdk.modules.rifle.core.setup.ad.AdWebViewClientDelegate;
import rifle.ad.webinfo.ImageLongClickListener;
import rifle.ad.webinfo.WebChromeHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web container finds its web provider by name, hands it the download depend, and the provider
 * gives a container's pages their client delegates, made for the container's activity.
 */
@RunWith(RobolectricTestRunner.class)
public class RifleWebImplProviderTest {
    @Test
    public void theWebProviderGivesAContainerItsPageDelegates() {
        WebViewProvider provider = RifleProviders.INSTANCE.getWebProvider();
        assertTrue(provider instanceof RifleWebImplProvider);
        assertTrue(RifleWebImplProvider.Companion.getDepend() instanceof WebDepend);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextProviderFactory factory = new ContextProviderFactory();
        CommonRootContainer container = new CommonRootContainer(factory);
        container.setActivity(activity);
        factory.register(ContainerCallbacks.class, container);

        WebKitDelegatesProvider delegates = provider.getWebKitDelegatesProvider(factory);
        assertSame(activity, ((AdWebViewClientDelegate) delegates.createWebClientDelegate()).getActivity());
        assertTrue(delegates.createWebChromeClientDelegate() instanceof WebChromeHandler);
    }

    @Test
    public void aPageFileInputOpensThePicker() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebChromeHandler chrome = new WebChromeHandler(new ContextProviderFactory(), activity, false);
        chrome.openFileChooser(uri -> { });
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aLongPressOnAPageImageDownloadsIt() {
        RifleProviders.INSTANCE.getWebProvider();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "http://img.example/a.jpg"));
        assertTrue(ImageLongClickListener.instance.onLongClick(webView));
        assertEquals(1, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }
}
