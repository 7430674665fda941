package app.sdk.common.download.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import android.content.pm.PackageInfo;
import androidx.core.content.FileProvider;

import downloader.engine.AnalyticsLogger;
import downloader.engine.DownloadFacade;
import downloader.model.Context2;

import java.io.File;

/** The download client's screen helpers: closing a delegate screen and sizes in pixels. */
public class ActivityFinisher {
    public static ChangeQuickRedirect changeQuickRedirect;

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

    /** Opens the installer for a finished task's apk: 1 when it started, 2 when there is nothing to install. */
    public static int startInstall(Context context, int taskId, boolean fromNotification) {
        Context2 task = DownloadFacade.getInstance(context).getTaskById(taskId);
        if (task == null || task.savePath == null || task.name == null) {
            return 2;
        }
        File apk = new File(task.savePath, task.name);
        if (!apk.exists()) {
            return 2;
        }
        try {
            context.startActivity(installIntent(context, apk));
            return 1;
        } catch (Exception e) {
            return 2;
        }
    }

    /** The installer's intent for an apk file: a content uri of the app's file provider from Android 7 on, where file uris are refused. */
    public static Intent installIntent(Context context, File apk) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
