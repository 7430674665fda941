package app.sdk.download.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.download.install.AppSettings;
import app.sdk.download.core.install.model.OpenResult;
import app.sdk.download.impl.base.info.AdInfo;

/** Opens an ad's app, by its link or by its package. */
public class DownloadRouter {
    public static OpenResult openByUrl(String url, AdInfo adInfo) {
        Context context = AppSettings.getContext();
        if (TextUtils.isEmpty(url) || context == null) {
            return new OpenResult(2, "empty_url");
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return new OpenResult(1, null);
        } catch (Exception e) {
            return new OpenResult(2, e.toString());
        }
    }

    public static OpenResult openByPackage(Context context, String packageName, AdInfo adInfo) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return new OpenResult(4, "empty_package");
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return new OpenResult(4, "no_launch_intent");
        }
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return new OpenResult(3, null);
        } catch (Exception e) {
            return new OpenResult(4, e.toString());
        }
    }
}
