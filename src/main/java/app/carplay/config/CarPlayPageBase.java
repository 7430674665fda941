/*
 * Base for CarPlay page configs that inflate their layouts ahead of time and hand them out later.
 * preload appends getPreloadCount() caches, each a SparseArray from layout id to View, inflates
 * every id from getLayoutIds() into them, and when needsBootInit() is true queues bootListener so
 * the caches are emptied on the main thread. obtainView takes a view out of the first cache
 * holding it, so each preloaded view is handed out once, and inflates a new one on a miss.
 */
package app.carplay.config;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.flavor.FrescoInitComponent;
import app.flavor.PageComponent;
import app.flavor.ServiceLocator;
import app.flavor.StartupPhase;

public abstract class CarPlayPageBase extends PageComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 预加载的 layout 缓存，每份是一个 layout id 到 View 的 SparseArray
     */
    public final List<SparseArray<View>> viewCache = new CopyOnWriteArrayList<>();
    /**
     * 冷启完成后清空缓存
     */
    public FrescoInitComponent bootListener = new FrescoInitComponent() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17441).isSupported) {
                return;
            }
            CarPlayPageBase page = CarPlayPageBase.this;
            if (!PatchProxy.proxy(new Object[]{page}, null, CarPlayPageBase.changeQuickRedirect, true, 17443).isSupported) {
                page.clearViewCache();
            }
        }

        @Override
        public StartupPhase getPhase() {
            return StartupPhase.BOOT_FINISH;
        }
    };

    @Override
    public Class<? extends Activity> getActivityClass() {
        // Null means the page is not tied to an activity, so preload inflates with the given
        // context even when no activity is passed.
        return null;
    }

    /**
     * 默认是 1
     * @return 需要预加载的个数
     */
    public int getPreloadCount() {
        return 1;
    }

    /**
     * 设置冷启阶段后启动副作用
     */
    public boolean needsBootInit() {
        return true;
    }

    @Override
    public int getThemeResId() {
        return 0;
    }

    @Override
    public void preload(Context context, Activity activity) {
        if (PatchProxy.proxy(new Object[]{context, activity}, this, changeQuickRedirect, false, 17446).isSupported) {
            return;
        }
        // 页面绑定了 Activity 但给定 activity 为空的时候不预加载
        if (getActivityClass() != null && activity == null) {
            return;
        }
        // Inflating with the activity rather than the plain context gives the views the activity's
        // theme.
        if (activity != null) {
            context = activity;
        }

        for (int index = 0; index < getPreloadCount(); index++) {
            SparseArray<View> layoutCache = new SparseArray<>();
            if (!PatchProxy.proxy(new Object[]{layoutCache}, this, changeQuickRedirect, false, 17445).isSupported) {
                synchronized (viewCache) {
                    viewCache.add(layoutCache);
                }
            }
        }

        // Fills every cache in the list, not just the new ones: with one layout and count 2, a
        // first preload inflates twice and a second preload four times.
        for (SparseArray<View> layoutCache : viewCache) {
            for (int id : getLayoutIds()) {
                // The FrameLayout serves only as the parent for layout params; attachToRoot false
                // leaves the view detached.
                layoutCache.put(id, LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
            }
        }
        if (needsBootInit()) {
            ServiceLocator.instance.newBatch().add(bootListener).start();
        }
    }

    public View obtainView(Context context, int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(id)}, this, changeQuickRedirect, false, 17442);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Caches are searched in list order and the hit is removed, so the same View is never
        // returned twice; with count 2, the third request for an id inflates afresh.
        for (SparseArray<View> layoutCache : viewCache) {
            View view = layoutCache.get(id);
            if (view != null) {
                layoutCache.remove(id);
                return view;
            }
        }
        return LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
    }

    /**
     * 切到主线程清空缓存
     */
    public final void clearViewCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17448).isSupported) {
            return;
        }
        // Posting to the main looper makes the clear run on the UI thread, whichever thread the
        // boot listener ran on.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17447).isSupported) {
                return;
            }

            synchronized (viewCache) {
                this.viewCache.clear();
            }
        });
    }

    public abstract int[] getLayoutIds();
}
