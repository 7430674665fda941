/*
 * Click listener that forwards every click, whatever the view, to onActionClick of the
 * ProfileListFragment it was built with.
 */
package fans.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held strongly for as long as the listener lives.
     */
    public final ProfileListFragment target;

    public ActionClickListener(ProfileListFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19384).isSupported) {
            return;
        }
        target.onActionClick();
    }
}
