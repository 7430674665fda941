package app.carplay.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pre-inflating a page's layouts: the page hands out the view it inflated ahead once, then
 * inflates fresh ones, and drops what is left when its cache is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class CarPlayPageBaseTest {
    @Test
    public void aPreloadedViewIsHandedOutOnceThenFreshOnesAreInflated() {
        Context context = RuntimeEnvironment.getApplication();
        CarPlayBaseContent page = new CarPlayBaseContent();
        page.preload(context, null);
        assertEquals(1, page.viewCache.size());
        View preloaded = page.viewCache.get(0).get(R.layout.fragment_carplay_base_content);

        View first = page.obtainView(context, R.layout.fragment_carplay_base_content);
        View second = page.obtainView(context, R.layout.fragment_carplay_base_content);

        assertSame(preloaded, first);
        assertNotSame(first, second);
        assertNotNull(second.findViewById(R.id.fragment_content_container));
    }

    @Test
    public void clearingTheCacheTakesEffectOnTheMainThread() {
        Context context = RuntimeEnvironment.getApplication();
        CarPlayBaseContent content = new CarPlayBaseContent();
        content.preload(context, null);
        content.clearViewCache();
        assertEquals(1, content.viewCache.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, content.viewCache.size());
    }
}
