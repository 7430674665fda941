/*
 * Handles the three outcomes of a dialog shown from a TTDelegateActivity for an ad's app: cancel,
 * positive click and negative click. A positive click sends an "applink_click" event, tries to
 * open the app by URL, falls back to opening it by package name, and logs whichever result came
 * last. A negative click reports a cancel event. Each path that is not replaced by a patch ends by
 * finishing the activity, and the two button paths dismiss the dialog first.
 */
package app.download.applink;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.downloadlib.activity.TTDelegateActivity;

import app.sdk.download.api.base.ui.dialog.DialogCallback;
import app.sdk.download.core.event.EventReporter;
import app.download.install.AppSettings;
import app.sdk.download.core.install.model.OpenResult;
import app.sdk.download.core.open.OpenEventLogger;
import app.sdk.download.core.util.DownloadRouter;
import app.sdk.download.core.util.JsonUtils;
import app.sdk.download.core.util.ModelBuilder;
import app.sdk.download.engine.core.setting.global.SettingsReader;
import app.sdk.common.download.client.ActivityFinisher;
import app.sdk.download.impl.base.info.AdInfo;

import org.json.JSONObject;

public class MarketDialogListener implements DialogCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdInfo adInfo;
    public final TTDelegateActivity activity;

    public MarketDialogListener(TTDelegateActivity activity, AdInfo adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 6946).isSupported) {
            return;
        }
        // Cancelling only closes the host activity and sends no event.
        ActivityFinisher.finishActivity(this.activity);
    }

    @Override
    public void onPositiveClick(DialogInterface dialog) {
        OpenResult openResult;
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 6947).isSupported) {
            return;
        }
        String appLink = null;
        JSONObject params = null;
        // If the OpenEventLogger patch check below is supported, or adInfo is null, the whole open
        // attempt is skipped and control goes straight to dismissing the dialog and finishing the
        // activity.
        AdInfo mAdInfo = this.adInfo;
        if (!PatchProxy.proxy(new Object[]{mAdInfo}, null, OpenEventLogger.changeQuickRedirect, true, 7417).isSupported
                && mAdInfo != null) {
            // The URL is used only when the "app_link_opt" setting is exactly 1. Otherwise appLink
            // stays null and is handed to openByUrl as is.
            if (SettingsReader.getInt("app_link_opt") == 1) {
                appLink = mAdInfo.openUrl;
            }
            params = new JSONObject();
            params = ModelBuilder.appendAdInfo(params, mAdInfo);
            // Tags the event so the click is attributed to this SDK dialog rather than to another
            // source.
            JsonUtils.put(params, "applink_source", "dialog_click_by_sdk");
            EventReporter.getInstance().sendEvent("applink_click", params, mAdInfo);
            openResult = DownloadRouter.openByUrl(appLink, mAdInfo);
            // A type of 2 from the URL attempt triggers the package-name fallback. The URL failure
            // is logged only when a non-empty URL was actually tried, so a null appLink falls back
            // without that log.
            if (openResult.type == 2) {
                if (!TextUtils.isEmpty(appLink)) {
                    OpenEventLogger.logUrlOpenFailed("dialog_by_url", openResult, params, mAdInfo);
                }
                openResult = DownloadRouter.openByPackage(AppSettings.getContext(), mAdInfo.packageName, mAdInfo);
            }

            // The result comes from whichever attempt ran last. For example, if the URL attempt
            // returns 2 and the package attempt returns 3, a package open is logged, while a 2
            // from the package attempt lands in the default branch.
            switch (openResult.type) {
                case 1:
                    OpenEventLogger.logUrlOpened("dialog_by_url", params, mAdInfo);
                    break;
                case 3:
                    OpenEventLogger.logPackageOpened("dialog_by_package", params, mAdInfo);
                    break;
                case 4:
                    OpenEventLogger.logPackageOpenFailed("dialog_by_package", openResult, params, mAdInfo);
                    break;
                case 2:
                default:
                    JsonUtils.onOpenFailed();
                    break;
            }
        }
        // Also reached when the open attempt was skipped, so a skipped attempt still closes the
        // dialog and the activity.
        dialog.dismiss();
        ActivityFinisher.finishActivity(this.activity);
    }

    @Override
    public void onNegativeClick(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 6948).isSupported) {
            return;
        }
        EventReporter.getInstance().sendSimpleEvent("market_openapp_cancel", this.adInfo);
        dialog.dismiss();
        ActivityFinisher.finishActivity(this.activity);
    }
}
