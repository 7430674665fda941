/*
 * When the unknown-source guide dialog is cancelled, it relaunches the activity's pending intent
 * if there is one. It then reports the guide as dismissed and finishes the activity.
 */
package download.sdk.core.base.app.dialog;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;

import download.sdk.core.base.app.ActionHelper;

public class UnknownSourceCancelListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final JumpUnknownSourceActivity activity;

    public UnknownSourceCancelListener(JumpUnknownSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Object[] args = new Object[]{dialog};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 8699).isSupported) {
            return;
        }
        // With no stored intent, nothing is relaunched, but the dismissal is still reported.
        if (activity.intent != null) {
            ActionHelper.launchIntent(activity, activity.intent, true);
        }
        // This reads the download id and config from the activity's fields.
        ActionHelper.onGuideDismissed(activity.downloadId, activity.config);
        activity.finish();
    }
}
