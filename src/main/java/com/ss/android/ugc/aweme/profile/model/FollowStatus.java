package com.ss.android.ugc.aweme.profile.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to following or unfollowing a user: the new follow status (0 not followed, 1
 * followed, 2 mutual), stamped with the user's id by the request.
 */
@Keep
public class FollowStatus implements Serializable {
    @SerializedName("follow_status")
    public int followStatus;
    public String userId;

    public int getFollowStatus() {
        return followStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
