/*
 * Model for one follow-feed entry bound from the JSON fields aweme, feed_type and user, plus a
 * request id assigned through RequestTracked and passed down to the entry's post.
 */
package com.ss.android.ugc.aweme.follow.presenter;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.model.User;

import app.network.image.trace.CallState;
import app.core.base.common.framework.network.api.RequestTracked;

import java.util.List;

@Keep
public class FollowFeed extends CallState implements RequestTracked {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("aweme")
    public Aweme aweme;
    @SerializedName("feed_type")
    public int feedType;

    public String requestId;
    @SerializedName("user")
    public List<User> user;

    public Aweme getAweme() {
        return this.aweme;
    }

    public int getFeedType() {
        return this.feedType;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public List<User> getUser() {
        return this.user;
    }

    public void setAweme(Aweme aweme) {
        this.aweme = aweme;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    @Override
    public void setRequestId(String requestId) {
        // If the patch hook reports isSupported, neither this object nor the post is updated.
        if (PatchProxy.proxy(new Object[]{requestId}, this, changeQuickRedirect, false, 16693).isSupported) {
            return;
        }
        this.requestId = requestId;
        // The id reaches the post only if aweme is already set; a post set later through setAweme
        // does not receive it.
        if (this.aweme != null) {
            this.aweme.setRequestId(requestId);
        }
    }

    public void setUser(List<User> list) {
        this.user = list;
    }
}
