/*
 * Handles the confirm button of the unknown-source guide. It tries to open settings, falling back
 * to the stored intent when that fails. It then logs a confirm event tagged with the scene the
 * guide was shown in, and finishes the activity.
 */
package download.sdk.core.base.app.dialog;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;

import download.sdk.core.base.app.ActionHelper;
import downloader.engine.AnalyticsLogger;

import org.json.JSONObject;

public class UnknownSourceConfirmListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final JumpUnknownSourceActivity activity;

    public UnknownSourceConfirmListener(JumpUnknownSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object[] args = new Object[]{dialog, Integer.valueOf(which)};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 8701).isSupported) {
            return;
        }
        // When jumpToSettings returns false, the intent is launched directly, and no settings-jump
        // report is made.
        if (!ActionHelper.jumpToSettings(activity, activity.intent, activity.downloadId, activity.config)) {
            ActionHelper.launchIntent(activity, activity.intent, true);
        } else {
            ActionHelper.onSettingsJumped(activity.downloadId, activity.config);
        }

        int downloadId = activity.downloadId;
        JSONObject config = activity.config;
        // This is a second patch-proxy check, keyed on ActionHelper's redirect. A supported patch
        // replaces the analytics logging below.
        if (!PatchProxy.proxy(new Object[]{new Integer(downloadId), config}, null, ActionHelper.changeQuickRedirect, true, 8337).isSupported) {
            // scene 1：启动时展示的引导，否则为 2
            int scene = config.optInt("show_unknown_source_on_startup") == 1 ? 1 : 2;
            JSONObject object = new JSONObject();
            try {
                object.put("scene", scene);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AnalyticsLogger.getInstance().logEvent(downloadId, "guide_auth_dialog_confirm", object);
        }
        // The activity finishes whether or not the event was logged.
        activity.finish();
    }

}
