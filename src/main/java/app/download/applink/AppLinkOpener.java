/*
 * Serves as the callback for an app-link open attempt made for a TTDelegateActivity. Whether
 * success or failure arrives, it reports the outcome for the stored link through AppLinkStats and
 * then finishes the activity through the weak reference that both callbacks share.
 */
package app.download.applink;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.downloadlib.activity.TTDelegateActivity;

import app.sdk.download.api.base.callback.AppLinkCallback;
import app.sdk.download.core.util.AppLinkStats;
import app.sdk.common.download.client.ActivityFinisher;

import java.lang.ref.WeakReference;

public class AppLinkOpener implements AppLinkCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String link;
    public final TTDelegateActivity activity;
    /**
     * Built from the same activity as the strong field. finishActivity is handed whatever get()
     * returns, which is null only if the referent was cleared.
     */
    public WeakReference<Activity> activityRef;

    public AppLinkOpener(TTDelegateActivity activity, String link) {
        this.activity = activity;
        this.link = link;
        activityRef = new WeakReference<>(this.activity);
    }

    @Override
    public void onSuccess() {
        // When a patch registered for this method reports isSupported, the body is skipped
        // entirely and neither the stat nor the finish happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6945).isSupported) {
            return;
        }
        AppLinkStats.reportSuccess(this.link);
        ActivityFinisher.finishActivity(activityRef.get());
    }

    @Override
    public void onFailure(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 6944).isSupported) {
            return;
        }
        // The caller's failure reason is passed along with the link, and the stat is sent before
        // the activity is finished.
        AppLinkStats.reportFailure(this.link, str);
        ActivityFinisher.finishActivity(activityRef.get());
    }
}
