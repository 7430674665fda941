/*
 * Dialog click handler that finishes the owning ShowDialogActivity on any button, unless the
 * Robust patch hook takes the click.
 */
package app.util;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ShowDialogActivity;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShowDialogActivity activity;

    public DialogClickListener(ShowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 5340).isSupported) {
            return;
        }
        // The which argument is ignored, so positive, negative and neutral buttons all close the
        // activity.
        activity.finish();
    }
}
