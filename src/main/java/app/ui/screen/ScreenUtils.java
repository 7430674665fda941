/*
 * Returns the screen height in pixels, caching width and height in static fields after the first
 * lookup that yields a nonzero height.
 */
package app.ui.screen;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 获取屏幕的宽和高
 */
public class ScreenUtils {

    public static int screenWidth;
    public static int screenHeight;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getScreenHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3301);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A nonzero cached height ends the lookup, so the first result is returned on every later
        // call.
        if (screenHeight != 0) {
            return screenHeight;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
        }
        // Falls back to resource display metrics when the window manager is missing or gave a zero
        // size; this also replaces a valid width when only the height was zero.
        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
        return screenHeight;
    }

}
