package com.ss.android.ugc.aweme.feed.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The risk notice of a video: a warning (with its text) or a vote on it.
 */
@Keep
public class AwemeRiskModel implements Serializable {
    @SerializedName("warn")
    public boolean warn;
    @SerializedName("vote")
    public boolean vote;
    @SerializedName("content")
    public String content;

    public boolean isWarn() {
        return warn;
    }

    public boolean isVote() {
        return vote;
    }

    public String getContent() {
        return content;
    }
}
