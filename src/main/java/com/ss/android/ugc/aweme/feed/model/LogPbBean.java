package com.ss.android.ugc.aweme.feed.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The log_pb of a list response: the impression id that the items' events are reported with.
 */
@Keep
public class LogPbBean implements Serializable {
    @SerializedName("impr_id")
    public String imprId;

    public String getImprId() {
        return imprId;
    }

    public void setImprId(String imprId) {
        this.imprId = imprId;
    }
}
