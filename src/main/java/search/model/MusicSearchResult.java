package search.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of music results; the loader wraps each music as a MusicItem in items.
 */
public class MusicSearchResult extends BaseSearchResult {
    @SerializedName("music")
    public List<Music> musics = new ArrayList<>();

    public transient List<MusicItem> items = new ArrayList<>();

    @SerializedName("has_more")
    public boolean hasMore;

    @SerializedName("cursor")
    public int cursor;
}
