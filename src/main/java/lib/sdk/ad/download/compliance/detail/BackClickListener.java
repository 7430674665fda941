package lib.sdk.ad.download.compliance.detail;

import android.view.View;

import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity;

/** The detail page's back button: reports the close and leaves the page. */
public class BackClickListener implements View.OnClickListener {
    private final AppDetailInfoActivity activity;

    public BackClickListener(AppDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventReporter.reportEvent("lp_app_detail_click_close", activity.appId);
        activity.finish();
    }
}
