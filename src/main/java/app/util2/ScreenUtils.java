/*
 * Size helpers for an Activity or the whole app. Visible width and height come from the window's
 * visible display frame, while screen width and height come from the display's real metrics, so
 * they also cover system bars. The container helpers share findContainer, which falls back through
 * three view ids when given -1. Each method except getContainerWidth first checks its PatchProxy
 * hook.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;

public class ScreenUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Height of the window area not covered by system decorations such as the status bar or a
     * shown keyboard; the activity must already have a window and decor view.
     */
    public static int getVisibleHeight(Activity activity) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 11855);
        if (pb.isSupported) {
            return ((Integer) pb.result).intValue();
        }
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    public static int getVisibleWidth(Activity activity) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 11851);
        if (pb.isSupported) {
            return ((Integer) pb.result).intValue();
        }
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.width();
    }

    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11856);
        if (pb.isSupported) {
            return (DisplayMetrics) pb.result;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int getScreenHeight() {
        PatchProxyResult pb = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11854);
        if (pb.isSupported) {
            return ((Integer) pb.result).intValue();
        }
        // Takes the application from AwemeApplication directly rather than AppContextHolder, so a
        // patch of that holder does not reach this value.
        return getRealDisplayMetrics(AwemeApplication.getApplication().getApplicationContext()).heightPixels;
    }

    public static int getScreenWidth() {
        PatchProxyResult pb = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11849);
        if (pb.isSupported) {
            return ((Integer) pb.result).intValue();
        }
        return getRealDisplayMetrics(AwemeApplication.getApplication().getApplicationContext()).widthPixels;
    }

    /**
     * Any id other than -1 is looked up directly and its result, null included, is returned as is.
     * With -1 the three ids are tried in order and the first view found wins; if none exists an
     * IllegalArgumentException is thrown instead of returning null.
     */
    public static ViewGroup findContainer(Activity activity, int containerViewId) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{activity, Integer.valueOf(containerViewId)}, null, changeQuickRedirect, true, 11853);
        if (pb.isSupported) {
            return (ViewGroup) pb.result;
        }
        if (containerViewId != -1) {
            return (ViewGroup) activity.findViewById(containerViewId);
        }
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.fragment_details);
        if (container == null) {
            container = (ViewGroup) activity.findViewById(R.id.fragment_container);
        }
        if (container == null) {
            container = (ViewGroup) activity.findViewById(R.id.mix_fragment);
        }
        if (container != null) {
            return container;
        }
        throw new IllegalArgumentException("containerViewId must not -1!");
    }

    /**
     * Unpatched, findContainer with -1 throws rather than return null, so the null check matters
     * only if its hook supplies null. The measured width is 0 before the first layout pass.
     */
    public static int getContainerWidth(Activity activity) {
        ViewGroup container = findContainer(activity, -1);
        return container != null ? container.getMeasuredWidth() : 0;
    }

    public static int getContainerHeight(Activity activity) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 11848);
        if (pb.isSupported) {
            return ((Integer) pb.result).intValue();
        }
        // A second hook, keyed with the activity and -1 under another number, can also supply the
        // height before any view lookup.
        PatchProxyResult pb2 = PatchProxy.proxy(new Object[]{activity, Integer.valueOf(-1)}, null, changeQuickRedirect, true, 11847);
        if (pb2.isSupported) {
            return ((Integer) pb2.result).intValue();
        }
        ViewGroup container = findContainer(activity, -1);
        int result = 0;
        if (container != null) {
            result = container.getMeasuredHeight();
        }
        return result;
    }
}
