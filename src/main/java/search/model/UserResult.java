package search.model;

import com.google.gson.annotations.SerializedName;

/**
 * What every search answer carries: its status and the request id that later events refer to.
 */
public class UserResult {
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("status_msg")
    public String statusMsg;

    @SerializedName("rid")
    public String requestId;
}
