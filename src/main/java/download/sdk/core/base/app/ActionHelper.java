package download.sdk.core.base.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;

import downloader.engine.AnalyticsLogger;

import org.json.JSONObject;

/** The unknown-source guide's actions: the settings jump, the pending install intent and their events. */
public class ActionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Opens the screen that lets this app install packages; false when no such screen starts. */
    public static boolean jumpToSettings(Activity activity, Intent pending, int downloadId, JSONObject config) {
        if (activity == null) {
            return false;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the pending intent, in a new task when asked; false when it could not start. */
    public static boolean launchIntent(Context context, Intent intent, boolean newTask) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void onSettingsJumped(int downloadId, JSONObject config) {
        AnalyticsLogger.getInstance().logEvent(downloadId, "guide_auth_open_setting", null);
    }

    public static void onGuideDismissed(int downloadId, JSONObject config) {
        AnalyticsLogger.getInstance().logEvent(downloadId, "guide_auth_dialog_cancel", null);
    }
}
