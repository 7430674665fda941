package app.startup.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.flavor.PageComponent;

@RunWith(RobolectricTestRunner.class)
public class ComponentCacheTest {

    static class PageActivity extends Activity {
    }

    static class Page extends PageComponent {
        int inits;
        Activity activity;

        @Override
        public Class<? extends Activity> getActivityClass() {
            return PageActivity.class;
        }

        @Override
        public void preload(Context context, Activity activity) {
            inits++;
            this.activity = activity;
        }
    }

    @Test
    public void aComponentIsInitializedOnceWithTheLiveActivityOfItsPage() {
        Application application = RuntimeEnvironment.getApplication();
        ComponentCache cache = new ComponentCache();
        cache.setContext(application);
        application.registerActivityLifecycleCallbacks(cache.new ActivityTracker());
        PageActivity activity = Robolectric.buildActivity(PageActivity.class).setup().get();
        Page page = new Page();
        cache.getRegistry().put(Page.class, page);

        assertSame(page, cache.getComponent(Page.class));
        assertSame(page, cache.getComponent(Page.class));
        assertEquals(1, page.inits);
        assertSame(activity, page.activity);
    }
}
