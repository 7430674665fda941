/*
 * Presenter for follower pages. On each successful load it sets the fragment's has-more flag from
 * the response's hotsoonHasMore field, then lets the base class handle the result.
 */
package following.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.following.ui.SimpleUserFragment;

import app.analytics.event2.presenter.BaseFeedPresenter;
import app.follow.list.FollowerLoader;

public class FollowerPresenter extends BaseFeedPresenter<FollowerLoader> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16772).isSupported) {
            return;
        }
        // Only SimpleUserFragment models receive the paging flag. A hotsoonHasMore of 1 allows
        // more pages, and any other value, 0 included, stops paging.
        if (this.model instanceof SimpleUserFragment) {
            ((SimpleUserFragment) this.model).setHasMore(this.request.response.hotsoonHasMore == 1);
        }
        // setHasMore runs first, so the base hands the page on with the updated paging flag.
        super.onSuccess();
    }
}
