/*
 * Dispatcher handler that reports the default display's real size as width*height and caches both
 * numbers in shared static fields of CoroutineUtils.
 */
package device.info;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import app.util.CoroutineUtils;
import device.info2.Dispatcher;
import device.info2.SdkEnvironment;

public final class ScreenSizeProvider extends Dispatcher.Handler2 {
    @Override
    public Object handle(int event, long eventTime, String sourceIp, Object data) {
        Context context = SdkEnvironment.Holder.context;
        try {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point realSize = new Point();
            display.getRealSize(realSize);
            // Stored in static fields so that a later failure still reports the last size read,
            // for example 1080*2340. If no read has ever succeeded, the fields' current values are
            // reported.
            CoroutineUtils.width = realSize.x;
            CoroutineUtils.height = realSize.y;
        } catch (Throwable ignored) {
        }
        return CoroutineUtils.width + "*" + CoroutineUtils.height;
    }
}
