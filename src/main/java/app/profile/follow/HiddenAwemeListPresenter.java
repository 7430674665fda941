/*
 * Feed presenter that, on each successful load, logs the hidden aweme count kept by a
 * ProfileAwemeListModel request, then runs the usual BaseFeedPresenter success handling.
 */
package app.profile.follow;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.log.ErrorLogger;
import app.analytics.event2.presenter.BaseFeedPresenter;
import app.analytics.event2.presenter.PresenterView;
import fans.ui.ProfileListFragment;

public class HiddenAwemeListPresenter extends BaseFeedPresenter<PresenterView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19362).isSupported) {
            return;
        }
        // Both casts below depend on these checks; for any other view or request type, only the
        // logging is skipped.
        if (model instanceof ProfileListFragment && request instanceof ProfileAwemeListModel) {
            Logger.d("ProfileListPresenter", ErrorLogger.newBuilder("hiddenAwemeCount:").append(((ProfileAwemeListModel) request).hiddenAwemeCount).toString());
        }
        // Runs in every case, after the optional log line.
        super.onSuccess();
    }
}
