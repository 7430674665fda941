package com.ss.android.ugc.aweme.carplay.challenge.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A challenge (hashtag) as the challenge detail response gives it under ch_info.
 */
public class Challenge implements Serializable {
    @SerializedName("cha_name")
    public String challengeName;

    @SerializedName("desc")
    public String desc;

    @SerializedName("display_count")
    public long displayCount;

    @SerializedName("challenge_profile_url")
    public String challengeProfileUrl;
}
