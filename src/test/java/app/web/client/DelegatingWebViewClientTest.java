package app.web.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.kit.context.ContextProviderFactory;
import app.ui.common.delegate.ViewComponent;

/**
 * A container's page events go to its delegates in order: a delegate that does not take an event
 * passes it on, and the first one that answers decides.
 */
@RunWith(RobolectricTestRunner.class)
public class DelegatingWebViewClientTest {
    @Test
    public void firstDelegateThatAnswersDecidesWhetherAUrlLoads() {
        WebContainer container = new WebContainer(null, new ContextProviderFactory());
        List<String> asked = new ArrayList<>();
        container.delegates.add(new WebClientDelegate() {
        });
        container.delegates.add(new WebClientDelegate() {
            @Override
            public boolean shouldOverrideUrlLoading(WebContainer owner, String url) {
                asked.add(url);
                return url.startsWith("app://");
            }
        });
        container.delegates.add(new WebClientDelegate() {
            @Override
            public boolean shouldOverrideUrlLoading(WebContainer owner, String url) {
                fail("asked after an answer");
                return false;
            }
        });
        List<Uri> loaded = new ArrayList<>();
        DelegatingWebViewClient client = new DelegatingWebViewClient(container, new ViewComponent() {
            @Override
            public void onUriLoaded(Uri uri) {
                loaded.add(uri);
            }

            @Override
            public void showLoadError(Uri errorPageUri, LoadError error) {
            }
        });
        WebView webView = new WebView(RuntimeEnvironment.getApplication());

        assertTrue(client.shouldOverrideUrlLoading(webView, "app://detail"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://m.example/page"));
        assertEquals(2, asked.size());

        client.onPageFinished(webView, "https://m.example/page");
        assertTrue(container.isPageFinished());
        assertEquals(Uri.parse("https://m.example/page"), loaded.get(0));
    }
}
