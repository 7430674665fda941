/*
 * Feed presenter whose onSent first runs the base handling. It then writes a debug log only when
 * the inherited model is a TeenSelfLikeFragment and the inherited request is a FavoriteListModel.
 * A supported patch redirect replaces the whole method.
 */
package app.teen.feed;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.analytics.event2.presenter.BaseFeedPresenter;
import app.analytics.event2.presenter.PresenterView;
import teen.author.tab.TeenSelfLikeFragment;
import app.teen.profile.model.FavoriteListModel;

public class TeenLikeAwemeListPresenter extends BaseFeedPresenter<PresenterView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21772).isSupported) {
            return;
        }
        super.onSent();
        if ((model instanceof TeenSelfLikeFragment) && (request instanceof FavoriteListModel)) {
            Logger.d("TeenLikeAwemeListPresenter", "TeenLikeAwemeListPresenter");
        }
    }
}
