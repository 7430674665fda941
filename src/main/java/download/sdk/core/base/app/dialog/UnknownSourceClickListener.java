/*
 * Handles a click on the unknown-source guide dialog, with the same effect as cancelling it. It
 * relaunches the stored intent if one exists, reports the guide as dismissed, and finishes the
 * activity.
 */
package download.sdk.core.base.app.dialog;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;

import download.sdk.core.base.app.ActionHelper;

public class UnknownSourceClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final JumpUnknownSourceActivity activity;

    public UnknownSourceClickListener(JumpUnknownSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object[] args = new Object[]{dialog, Integer.valueOf(which)};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 8700).isSupported) {
            return;
        }
        // A null intent skips only the relaunch.
        if (activity.intent != null) {
            ActionHelper.launchIntent(activity, activity.intent, true);
        }
        // The dismissal is reported whichever button produced the click.
        ActionHelper.onGuideDismissed(activity.downloadId, activity.config);
        activity.finish();
    }


}
