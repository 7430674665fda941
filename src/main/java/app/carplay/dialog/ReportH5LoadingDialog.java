/*
 * Modal dialog that, in onCreate, inflates its own layout, makes the status view found in it
 * visible and configures it. It then turns off both back-key and outside-touch cancellation, so it
 * stays on screen until code calls dismiss().
 */
package app.carplay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.ss.android.ugc.aweme.R;

/**
 * H5举报结果等待loading弹窗
 */
@Deprecated
public class ReportH5LoadingDialog  extends Dialog {

    /**
     * Null until onCreate runs, then set to the view with id h5_status_view from the inflated
     * layout.
     */
    public DmtStatusView statusView;

    public ReportH5LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.dialog_report_h5_load,
                null);
        setContentView(contentView);
        // The layout must contain this id, or the calls that follow fail on a null view.
        statusView = (DmtStatusView) contentView.findViewById(R.id.h5_status_view);
        statusView.setVisibility(View.VISIBLE);
        statusView.setBuilder(DmtStatusView.a.a(getContext()));
        statusView.f();
        // 全部禁止返回键和外部的dismess
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
