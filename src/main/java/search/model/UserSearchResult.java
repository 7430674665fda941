package search.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

/**
 * The suggestions for a typed keyword: its log id and log payload are kept for the events that
 * follow.
 */
public class UserSearchResult extends BaseSearchResult {
    @SerializedName("log_id")
    public String logId;

    @SerializedName("log_pb")
    public LogPbBean logPb;
}
