/*
 * Pages through a user's follower list twenty entries at a time. refresh and loadMore build the
 * same FollowParams and differ only in the max_time cursor. requestList then submits a background
 * fetch through FollowCacheKeys on the inherited handler. handleResult receives the
 * FollowerResponse, strips null users, and either replaces or merges it into the held response
 * that getItems2 and hasMore read.
 */
package app.follow.list;

import android.os.Build;

import com.ss.android.ugc.aweme.profile.model.User;

import app.analytics.event2.presenter.PresenterView;
import app.follow.params.FollowCacheKeys;
import app.follow.params.FollowParams;
import app.image.fresco.loader.TaskManager;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public class FollowerLoader extends PresenterView<User, Object> {
    public String userId;
    /**
     * Holds the merged result of every page so far, and stays null until a refresh delivers a
     * non-null page.
     */
    public FollowerResponse response;

    public FollowerLoader(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean checkParams(Object... params) {
        return true;
    }

    @Override
    public void loadMore(Object... params) {
        // The oldest time of the last page becomes the next cursor, so a refresh must have stored
        // a response first.
        FollowParams followParams = createParams();
        followParams.maxTime = this.response.minTime;
        requestList(followParams);
    }

    @Override
    public void refresh(Object... params) {
        FollowParams followParams = createParams();
        // The cursor is in whole seconds: for example, 1,234,567 ms divided by 1000 gives 1,234.
        followParams.maxTime = System.currentTimeMillis() / 1000L;
        requestList(followParams);
    }

    @Override
    public Object getData() {
        return this.response;
    }

    @Override
    public void handleResult(Object data) {
        FollowerResponse res = (FollowerResponse) data;
        this.data = res;
        this.empty = res == null;
        if (this.empty) {
            // A null page clears hasMore on the held list, so no further pages are offered.
            if (this.response != null) {
                this.response.hasMore = false;
            }
            return;
        }
        // removeIf needs API 24 (N); older devices drop every null through a singleton collection
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            res.followers.removeIf(Objects::isNull);
        } else {
            res.followers.removeAll(Collections.singleton(null));
        }
        // 1 replaces the current list, 4 appends the next page
        switch (this.requestType) {
            case 1:
                this.response = res;
                return;
            case 4:
                // Appending needs a response already stored by an earlier replace.
                this.response.followers.addAll(res.followers);
                this.response.total = res.total;
                this.response.minTime = res.minTime;
                // The flag stays true only when both the held list and the new page report more,
                // so a held true with a page false gives false.
                this.response.hasMore = !res.hasMore ? false : this.response.hasMore;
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
        return this.response.followers;
    }

    @Override
    public boolean hasMore() {
        return this.response != null && this.response.hasMore;
    }

    public final FollowParams createParams() {
        FollowParams followParams = new FollowParams();
        // Sent as the count query parameter, so it sets the page size.
        followParams.count = 20;
        followParams.userId = this.userId;
        return followParams;
    }

    public final void requestList(FollowParams param) {
        // The fetch runs as a TaskManager task, and its result is delivered through the inherited
        // handler.
        TaskManager.getInstance().submit(this.handler, new Callable<FollowerResponse>() {
            @Override
            public FollowerResponse call() {
                return FollowCacheKeys.getFollowerListCache(param);
            }
        }, 0);
    }
}
