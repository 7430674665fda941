package com.ss.android.ugc.aweme.feed.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/**
 * The music of a video: its ids, title, owner and cover. A non-empty offline description means it
 * can no longer be played.
 */
@Keep
public class Music implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("mid")
    public String mid;
    @SerializedName("title")
    public String musicName;
    @SerializedName("author")
    public String authorName;
    @SerializedName("owner_id")
    public String ownerId;
    @SerializedName("cover_thumb")
    public UrlModel coverThumb;
    @SerializedName("user_count")
    public int userCount;
    @SerializedName("offline_desc")
    public String offlineDesc;

    public long getId() {
        return id;
    }

    public String getMid() {
        return mid;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public UrlModel getCoverThumb() {
        return coverThumb;
    }

    public String getOfflineDesc() {
        return offlineDesc;
    }
}
