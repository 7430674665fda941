/*
 * Dialog in the login_dialog style that shows a follow alert message built from a user name and a
 * praise count; its sure button dismisses it.
 */
package fans.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public class FollowAlertDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView messageView;

    public FollowAlertDialog(Context context) {
        super(context, R.style.login_dialog);
        setContentView(R.layout.dialog_follow_alert_new);
        // The listener field is set by its initializer before the constructor body runs, so it is
        // non-null here.
        findViewById(R.id.diag_sure).setOnClickListener(sureClickListener);
        // Must be found here, because setFollowAlertMessage writes into this view.
        messageView = (TextView) findViewById(R.id.diag_thumb_up_content);
    }

    /** Tells how many likes the user has received. */
    public void setFollowAlertMessage(String username, String praiseCount) {
        // Both values fill the follow_alert_message format, name first and then count.
        messageView.setText(getContext().getString(R.string.follow_alert_message, username, praiseCount));
    }

    public View.OnClickListener sureClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19457).isSupported) {
                return;
            }
            // Only the sure button dismisses; other views given this listener are ignored.
            if (v.getId() == R.id.diag_sure) {
                dismiss();
            }
        }
    };
}
