/*
 * Gson model of a mix response: log data, mix detail, status code and message, each read from the
 * JSON key named in its annotation. Fields whose key is absent keep their Java defaults.
 */
package com.ss.android.ugc.aweme.mix.dataclass;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import app.shared.base.common.core.mix.model.MixDetail;

import java.io.Serializable;

@Keep
public class MixInfo implements Serializable {
    @SerializedName("log_pb")
    public LogPbBean logPb;
    @SerializedName("mix_info")
    public MixDetail mixInfo;
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("status_msg")
    public String statusMsg;
}
