/*
 * Pages through the list of users that a given user follows, twenty at a time. refresh and
 * loadMore differ only in the max_time cursor, and requestList fetches in the background through
 * FollowPageUtils. handleResult then replaces or merges the FollowingResponse that getItems2 and
 * hasMore expose.
 */
package app.follow.list;

import com.ss.android.ugc.aweme.profile.model.User;

import app.analytics.event2.presenter.PresenterView;
import app.follow.params.FollowPageUtils;
import app.follow.params.FollowParams;
import app.image.fresco.loader.TaskManager;

import java.util.List;
import java.util.concurrent.Callable;

public class FollowingLoader extends PresenterView<User, Object> {
    public String userId;
    /**
     * Holds the merged result of all pages so far, and stays null until a refresh delivers a
     * non-null page.
     */
    public FollowingResponse response;

    public FollowingLoader(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean checkParams(Object... params) {
        return true;
    }

    @Override
    public void loadMore(Object... params) {
        FollowParams followParams = createParams();
        // Continues from the oldest time of the last page, so it depends on a stored response.
        followParams.maxTime = this.response.minTime;
        requestList(followParams);
    }

    @Override
    public void refresh(Object... params) {
        FollowParams followParams = createParams();
        // Starts from now in whole seconds, because the millisecond clock is divided by 1000.
        followParams.maxTime = System.currentTimeMillis() / 1000L;
        requestList(followParams);
    }

    @Override
    public void handleResult(Object data) {
        FollowingResponse res = (FollowingResponse) data;
        this.data = res;
        this.empty = res == null;
        if (this.empty) {
            // Clears hasMore on a null page, so the list stops offering more.
            if (this.response != null) {
                this.response.hasMore = false;
                return;
            }
            return;
        }
        // 1 replaces the current list, 4 appends the next page
        switch (this.requestType) {
            case 1:
                this.response = res;
                return;
            case 4:
                // Appending needs a response stored by an earlier replace.
                this.response.followings.addAll(res.followings);
                this.response.total = res.total;
                this.response.minTime = res.minTime;
                // Either side being false makes the result false, and it only becomes true again
                // when a refresh replaces the response.
                this.response.hasMore = res.hasMore && this.response.hasMore;
                this.response.hotsoonHasMore = res.hotsoonHasMore;
                return;
            default:
                return;
        }
    }

    @Override
    public List<User> getItems2() {
        if (this.response == null) {
            return null;
        }
        return this.response.followings;
    }

    @Override
    public boolean hasMore() {
        return this.response != null && this.response.hasMore;
    }

    public final FollowParams createParams() {
        FollowParams followParams = new FollowParams();
        followParams.count = 20;
        followParams.userId = this.userId;
        return followParams;
    }

    public final void requestList(FollowParams param) {
        // The fetch runs as a TaskManager task, with the inherited handler used for delivery.
        TaskManager.getInstance().submit(this.handler, new Callable<FollowingResponse>() {
            @Override
            public FollowingResponse call() {
                return FollowPageUtils.getFollowingPageCache(param);
            }
        }, 0);
    }
}
