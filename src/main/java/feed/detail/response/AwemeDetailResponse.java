/*
 * Holds a multi-detail response, bound by Gson from "rid" and "aweme_details".
 */
package feed.detail.response;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

public class AwemeDetailResponse {
    @SerializedName("rid")
    public String rid;

    @SerializedName("aweme_details")
    public List<Aweme> awemeDetails;
}
