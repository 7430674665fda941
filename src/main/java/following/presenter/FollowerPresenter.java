package following.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.following.ui.SimpleUserFragment;

import app.car.core.feature.module.analytics.feed.BaseFeedPresenter;
import app.follow.list.FollowerLoader;

public class FollowerPresenter extends BaseFeedPresenter<FollowerLoader> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void refreshList() {
        // When the patch proxy reports the call as handled, its result replaces this whole method,
        // so nothing below runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16772).isSupported) {
            return;
        }
        if (this.view instanceof SimpleUserFragment) {
            ((SimpleUserFragment) this.view).setHasMore(this.request.response.status == 1);
        }
        // setHasMore runs first, so the base refresh sees the updated paging flag.
        super.refreshList();
    }
}
