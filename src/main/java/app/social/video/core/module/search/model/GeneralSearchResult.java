package app.social.video.core.module.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import search.model.ChallengeItem;

/**
 * A page of the general (challenge) results.
 */
public class GeneralSearchResult extends BaseSearchResult {
    @SerializedName("challenge_list")
    public List<ChallengeItem> items;

    @SerializedName("has_more")
    public boolean hasMore;

    @SerializedName("cursor")
    public int cursor;
}
