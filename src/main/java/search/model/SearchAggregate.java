/*
 * Holds one user search hit as mapped by Gson: the user plus related musics, videos and TextRange
 * lists for highlighting.
 */
package search.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.model.User;

import com.ss.android.ugc.aweme.feed.model.Music;

import java.util.List;

/**
 * 搜索聚合数据
 */
public class SearchAggregate {
    @SerializedName("user_info")
    public User userInfo;
    @SerializedName("musics")
    public List<Music> musics;
    @SerializedName("items")
    public List<Aweme> items;
    @SerializedName("remark_position")
    public List<TextRange> remarkPosition;
    @SerializedName("position")
    public List<TextRange> position;
    @SerializedName("uniqid_position")
    public List<TextRange> uniqidPosition;

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the users' uid. Both userInfo fields must be non-null or this
        // throws, and two aggregates whose uids are both null count as equal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchAggregate)) {
            return false;
        }
        SearchAggregate other = (SearchAggregate) o;
        return TextUtils.equals(userInfo.getUid(), other.userInfo.getUid());
    }

    @Override
    public int hashCode() {
        // This matches equals: a null uid hashes to 0, and a null userInfo throws.
        return userInfo.getUid() != null ? userInfo.getUid().hashCode() : 0;
    }
}
