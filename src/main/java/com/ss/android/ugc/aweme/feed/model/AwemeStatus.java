package com.ss.android.ugc.aweme.feed.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether a video is deleted and who may see it: private status 0 public, 1 private, 2 friends only.
 */
@Keep
public class AwemeStatus implements Serializable {
    @SerializedName("is_delete")
    public boolean isDelete;
    @SerializedName("private_status")
    public int privateStatus;
    @SerializedName("allow_comment")
    public boolean allowComment = true;

    public boolean isDelete() {
        return isDelete;
    }

    public int getPrivateStatus() {
        return privateStatus;
    }

    public boolean isAllowComment() {
        return allowComment;
    }
}
