/*
 * Feed presenter bound to PresenterView whose reset defers to the base class reset, unless a
 * Robust hot patch takes over the call.
 */
package app.ui.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.analytics.event2.presenter.BaseFeedPresenter;
import app.analytics.event2.presenter.PresenterView;

public class BasePresenterImpl extends BaseFeedPresenter<PresenterView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13884).isSupported) {
            super.reset();
        }
    }
}
