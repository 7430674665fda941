package app.social.video.core.module.search.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/**
 * A page of the video results.
 */
public class VideoSearchResult extends BaseSearchResult {
    @SerializedName("aweme_list")
    public List<Aweme> items;

    @SerializedName("has_more")
    public boolean hasMore;

    @SerializedName("cursor")
    public int cursor;
}
