/*
 * Fetches one page of the follow feed through a service interface built once in the static
 * initializer, blocking until the response arrives.
 */
package com.ss.android.ugc.aweme.follow.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.follow.presenter.FollowFeedList;

import app.net.json.RetrofitFactory;
import d.k.b.c.a.e_2;

import java.util.concurrent.ExecutionException;

import n.b.b;
import n.b.d_2;
import n.b.l_2;

public class FollowFeedApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final FollowFeedApiV2 api;

    /**
     * The parameter order differs from fetchFollowFeedList: enterTime comes last here, after
     * feedStyle.
     */
    public interface FollowFeedApiV2 {
        @d_2
        @l_2("/aweme/v2/follow/feed/")
        e_2<FollowFeedList> getFollowFeedList(@b("follow_req_index") int followReqIndex, @b("cursor") long cursor,
                                              @b("level") long level, @b("count") int count, @b("pull_type") int pullType, @b("feed_style") int feedStyle, @b("enter_time") long enterTime, @b("rec_impr_users") String recImprUsers);
    }

    static {
        api = RetrofitFactory.createRetrofit("https://api.example").create(FollowFeedApiV2.class);
    }

    public static FollowFeedList fetchFollowFeedList(long cursor, long enterTime, int level, int count, int pullType, int feedStyle) throws InterruptedException, ExecutionException {

        // When the PatchProxy result reports isSupported, its result is returned instead of making
        // the request.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(cursor), new Long(enterTime), new Integer(level), new Integer(count), new Integer(pullType), new Integer(feedStyle)}, null, changeQuickRedirect, true, 16691);
        if (result.isSupported) {
            return (FollowFeedList) result.result;
        }

        // follow_req_index is always 0 and rec_impr_users always empty on this path, and level is
        // widened to long; get() blocks, and its checked exceptions pass to the caller.
        return (FollowFeedList) api.getFollowFeedList(0, cursor, (long) level, count, pullType, feedStyle, enterTime, "").get();
    }
}
