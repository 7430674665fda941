package app.container.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

        SSWebView webView = findWebView(slot);
        assertNotNull(webView);
        assertEquals("https://pages.example/f?id=3", shadowOf(webView).getLastLoadedUrl());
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
