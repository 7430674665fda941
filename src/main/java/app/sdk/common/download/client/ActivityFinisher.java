package app.sdk.common.download.client;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import downloader.engine.AnalyticsLogger;
import downloader.model.Context2;

import java.io.File;

/** The download client's screen helpers: closing a delegate screen and sizes in pixels. */
public class ActivityFinisher {
    /** Finishes the screen unless it is gone or already finishing. */
    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static int dip2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The package inside a downloaded apk; null when the file is no apk. */
    public static PackageInfo getPackageInfo(Context2 task, File file) {
        Context context = AnalyticsLogger.getContext();
        if (context == null || file == null) {
            return null;
        }
        return context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
    }
}
