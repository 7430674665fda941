package app.container.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.ViewStub;
import android.widget.FrameLayout;

import app.rifle.core.Rifle;
import com.bytedance.ies.android.rifle.container.ContainerViewStubInflatedStrategy;
import com.bytedance.ies.android.rifle.container.ContainerViewStubStrategy;
import com.bytedance.ies.android.rifle.container.RifleContainerView;
import com.bytedance.ies.android.rifle.loader.IRifleContainerViewHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewStubContainerHandlerTest {
    @Test
    public void aStubIsInflatedIntoTheContainerOnceThenReachedByItsViewUntilReleased() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ViewStub stub = new ViewStub(activity);
        root.addView(stub);

        IRifleContainerViewHandler first = (IRifleContainerViewHandler) new ViewStubContainerHandler().load(
                Rifle.createRequest("https://pages.example/a", new ContainerViewStubStrategy() {
                    @Override
                    public ViewStub getViewStub() {
                        return stub;
                    }
                }));
        RifleContainerView view = (RifleContainerView) root.getChildAt(0);
        assertEquals("https://pages.example/a", shadowOf(view.getWebView()).getLastLoadedUrl());
        assertEquals(view.hashCode(), first.getViewHashCode());

        ContainerViewStubInflatedStrategy inflated = new ContainerViewStubInflatedStrategy() {
            @Override
            public int getViewHashCodeByStubInflated() {
                return view.hashCode();
            }

            @Override
            public Context getContext() {
                return activity;
            }
        };
        IRifleContainerViewHandler second = (IRifleContainerViewHandler) new StubInflatedContainerHandler().load(
                Rifle.createRequest("https://pages.example/b", inflated));
        assertSame(view, root.getChildAt(0));
        assertEquals("https://pages.example/b", shadowOf(view.getWebView()).getLastLoadedUrl());

        second.release();
        assertNull(new StubInflatedContainerHandler().load(Rifle.createRequest("https://pages.example/c", inflated)));
    }
}
