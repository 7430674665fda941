package com.ss.android.ugc.aweme.profile.model;

import com.google.gson.annotations.SerializedName;

/** A user endpoint's answer: its status and the user under "user". */
public class UserResponse {
    @SerializedName("status_code")
    public int status_code;
    @SerializedName("status_msg")
    public String status_msg;
    @SerializedName("message")
    public String message;
    @SerializedName("prompts")
    public String prompts;
    @SerializedName("user")
    public User user;

    public User getUser() {
        return user;
    }
}
