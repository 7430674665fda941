package lib.sdk.ad.download.compliance.detail;

import android.view.View;

import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity;

/** The detail page's download bar: reports the click and goes back to the page that offers the download. */
public class DownloadClickListener implements View.OnClickListener {
    private final AppDetailInfoActivity activity;

    public DownloadClickListener(AppDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventReporter.reportEvent("lp_app_detail_click_download", activity.appId);
        activity.finish();
    }
}
