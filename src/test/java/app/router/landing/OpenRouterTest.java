package app.router.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.bytedance.ies.android.rifle.container.RifleContainerActivity;
import com.ss.android.ugc.aweme.app.AdsAppActivity;

import app.video.control.DeepLinkReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OpenRouterTest {
    @Test
    public void aDeepLinkBroadcastOpensTheScreenOfItsScheme() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The start's background batch registers the deep link receiver for the app's scheme.
        for (int i = 0; i < 1500 && shadowOf(app).getRegisteredReceivers().stream().noneMatch(wrapper ->
                wrapper.broadcastReceiver instanceof DeepLinkReceiver && wrapper.intentFilter.countDataSchemes() > 0); i++) {
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        app.sendBroadcast(new Intent(Intent.ACTION_VIEW, Uri.parse("snssdk1128://aweme/detail/7")));
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("snssdk1128://aweme/detail/7", started.getDataString());
        assertEquals(AdsAppActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    @Test
    public void aWebLinkWithNoBrowserOpensInTheAppsWebViewOnlyFromAScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(OpenRouter.INSTANCE.openUrl(app, "https://pages.example/a", null));
        assertNull(shadowOf(app).getNextStartedActivity());

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(OpenRouter.INSTANCE.openUrl(screen, "https://pages.example/a", null));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(RifleContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://pages.example/a", started.getDataString());
    }

    @Test
    public void aUrlThatNoHandlerOpensIsNotHandledAndStartsNothing() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Not the app's scheme, no app for it, no web url to fall back to.
        assertFalse(OpenRouter.INSTANCE.openUrl(screen, "unknown://nowhere/7", null));
        assertFalse(OpenRouter.INSTANCE.openUrl(screen, "", null));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aWebLinkOpensInTheInstalledBrowserEvenFromTheApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);

        assertTrue(OpenRouter.INSTANCE.openUrl(app, "https://pages.example/a", null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(browser, started.getComponent());
        assertEquals("https://pages.example/a", started.getDataString());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
