package app.social.video.client.common.model.aweme;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The counts shown beside a video: likes (digg), comments, shares, plays and collects.
 */
@Keep
public class AwemeStatistics implements Serializable {
    @SerializedName("aweme_id")
    public String aid;
    @SerializedName("digg_count")
    public long diggCount;
    @SerializedName("comment_count")
    public long comemntCount;
    @SerializedName("share_count")
    public long shareCount;
    @SerializedName("play_count")
    public long playCount;
    @SerializedName("collect_count")
    public long collectCount;

    public String getAid() {
        return aid;
    }

    public long getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(long diggCount) {
        this.diggCount = diggCount;
    }

    public long getComemntCount() {
        return comemntCount;
    }

    public void setComemntCount(long comemntCount) {
        this.comemntCount = comemntCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public long getPlayCount() {
        return playCount;
    }

    public long getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(long collectCount) {
        this.collectCount = collectCount;
    }
}
