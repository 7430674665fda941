package com.ss.android.ugc.aweme.base.api;

import com.google.gson.annotations.SerializedName;

import app.api.exception.server.ApiException;

/**
 * The head of every server answer: its status code and message (0 is success), and the server's
 * extra (its time, "now"). A non-zero status is the server's error.
 */
public class BaseResponse {
    @SerializedName("status_code")
    public int status_code;
    @SerializedName("status_msg")
    public String status_msg;
    @SerializedName("extra")
    public Extra extra;
    public String message;
    public String prompts;

    public static class Extra {
        @SerializedName("now")
        public long now;
    }

    public BaseResponse checkValid() {
        if (status_code != 0) {
            throw new ApiException(status_code).setErrorMsg(status_msg);
        }
        return this;
    }
}
