package app.container.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.fragment.CallbackFragment;
import app.rifle.params.LoadParams;
import com.bytedance.ies.android.rifle.container.ContainerFragmentStrategy;
import com.bytedance.ies.bullet.ui.common.view.SSWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Views;

@RunWith(RobolectricTestRunner.class)
public class FragmentContainerLoaderTest {
    @Test
    public void aFragmentLoadShowsThePageInTheHostsSlot() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout slot = new FrameLayout(host);
        slot.setId(View.generateViewId());
        host.setContentView(slot);
        ContainerFragmentStrategy strategy = new ContainerFragmentStrategy() {
            @Override public Context getContext() { return host; }
            @Override public Activity getHostActivity() { return host; }
            @Override public void replaceFragment(CallbackFragment fragment) {
                host.getSupportFragmentManager().beginTransaction().replace(slot.getId(), fragment).commitNow();
            }
        };

        new FragmentContainerLoader().load(new LoadParams("https://pages.example/f?id=3", strategy));
        shadowOf(Looper.getMainLooper()).idle();

        SSWebView webView = Views.find(slot, SSWebView.class);
        assertNotNull(webView);
        assertEquals("https://pages.example/f?id=3", shadowOf(webView).getLastLoadedUrl());
    }
}
