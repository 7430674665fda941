package com.ss.android.ugc.aweme.feed.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.mix.dataclass.TeenAlbumInfo;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;

import app.feed.ad.model.AwemeRawAd;
import app.feed.model.VideoLabel;
import app.hotspot.HotSpotDetailInfo;
import app.mix.model.MixInfo;
import app.social.video.client.common.model.aweme.AwemeStatistics;
import app.video.model.AwemeVideo;

import java.io.Serializable;
import java.util.List;

/**
 * One item of a feed: a video (or an image post) with its author, text, music, counts and state.
 * The same item is shared by every holder through the aweme caches, which merge a newer copy in
 * with update() and count its users with refCount.
 */
@Keep
public class Aweme implements Serializable {
    @SerializedName("aweme_id")
    public String aid;
    @SerializedName("desc")
    public String desc;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("author")
    public User author;
    @SerializedName("music")
    public Music music;
    @SerializedName("video")
    public AwemeVideo video;
    @SerializedName("image_infos")
    public List<ImageInfo> imageInfos;
    @SerializedName("statistics")
    public AwemeStatistics statistics;
    @SerializedName("status")
    public AwemeStatus status;
    @SerializedName("aweme_type")
    public int awemeType;
    @SerializedName("is_top")
    public int isTop;
    @SerializedName("user_digg")
    public int userDigg;
    @SerializedName("rate")
    public int rate;
    @SerializedName("cmt_swt")
    public boolean cmtSwt;
    @SerializedName("is_relieve")
    public boolean relieve;
    @SerializedName("extra")
    public String extra;
    @SerializedName("text_extra")
    public List<TextExtraStruct> textExtra;
    @SerializedName("video_labels")
    public List<VideoLabel> videoLabels;
    @SerializedName("label_private")
    public UrlModel labelPrivate;
    @SerializedName("raw_ad_data")
    public AwemeRawAd awemeRawAd;
    @SerializedName("risk_infos")
    public AwemeRiskModel awemeRiskModel;
    @SerializedName("enterprise_type")
    public int enterpriseType;
    @SerializedName("mix_info")
    public MixInfo mixInfo;
    @SerializedName("hide_mix_entry")
    public boolean hideMixEntry;
    @SerializedName("teen_album_info")
    public TeenAlbumInfo teenAlbumInfo;
    @SerializedName("hot_spot_info")
    public HotSpotDetailInfo hotSpotDetailInfo;
    @SerializedName("collect_stat")
    public int normalCollectStatus;
    @SerializedName("minor_collect_stat")
    public int minorCollectStatus;
    /** Whether the author is someone the viewer knows (a familiar account). */
    @SerializedName("is_familiar")
    public boolean familiar;
    /** The id of the request that brought this item, set by the list that loaded it. */
    public String requestId;
    /** The item's place in the list it was loaded into. */
    public int awemePosition;
    /** How many holders share this cached item. */
    public int refCount;

    public String getAid() {
        return aid;
    }

    public String getDesc() {
        return desc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public User getAuthor() {
        return author;
    }

    /** The author's uid, or "" without an author. */
    public String getAuthorUid() {
        return author == null ? "" : author.getUid();
    }

    public Music getMusic() {
        return music;
    }

    public AwemeVideo getVideo() {
        return video;
    }

    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    public AwemeStatistics getStatistics() {
        return statistics;
    }

    public void setStatistics(AwemeStatistics statistics) {
        this.statistics = statistics;
    }

    public AwemeStatus getStatus() {
        return status;
    }

    public int getAwemeType() {
        return awemeType;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getUserDigg() {
        return userDigg;
    }

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }

    public int getRate() {
        return rate;
    }

    public boolean isCmtSwt() {
        return cmtSwt;
    }

    public boolean isFamiliar() {
        return familiar;
    }

    public boolean isRelieve() {
        return relieve;
    }

    public String getExtra() {
        return extra;
    }

    public List<TextExtraStruct> getTextExtra() {
        return textExtra;
    }

    public List<VideoLabel> getVideoLabels() {
        return videoLabels;
    }

    public void setLabelPrivate(UrlModel labelPrivate) {
        this.labelPrivate = labelPrivate;
    }

    public UrlModel getLabelPrivate() {
        return labelPrivate;
    }

    public AwemeRawAd getAwemeRawAd() {
        return awemeRawAd;
    }

    /** An ad item is one that carries ad data. */
    public boolean isRawAd() {
        return awemeRawAd != null;
    }

    public AwemeRiskModel getAwemeRiskModel() {
        return awemeRiskModel;
    }

    public int getEnterpriseType() {
        return enterpriseType;
    }

    public MixInfo getMixInfo() {
        return mixInfo;
    }

    public String getMixId() {
        return mixInfo == null ? null : mixInfo.mixId;
    }

    /** An item of a compilation (mix) carries the mix. */
    public boolean isMixAweme() {
        return mixInfo != null;
    }

    public boolean getHideMixEntry() {
        return hideMixEntry;
    }

    public TeenAlbumInfo getTeenAlbumInfo() {
        return teenAlbumInfo;
    }

    /** An item of a teen-mode album carries the album. */
    public boolean isTeenMixAweme() {
        return teenAlbumInfo != null;
    }

    public HotSpotDetailInfo getHotSpotDetailInfo() {
        return hotSpotDetailInfo;
    }

    public void setHotSpotDetailInfo(HotSpotDetailInfo hotSpotDetailInfo) {
        this.hotSpotDetailInfo = hotSpotDetailInfo;
    }

    public int getNormalCollectStatus() {
        return normalCollectStatus;
    }

    public void setNormalCollectStatus(int normalCollectStatus) {
        this.normalCollectStatus = normalCollectStatus;
    }

    public int getMinorCollectStatus() {
        return minorCollectStatus;
    }

    public void setMinorCollectStatus(int minorCollectStatus) {
        this.minorCollectStatus = minorCollectStatus;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getAwemePosition() {
        return awemePosition;
    }

    public void setAwemePosition(int awemePosition) {
        this.awemePosition = awemePosition;
    }

    public int getRefCount() {
        return refCount;
    }

    public void setRefCount(int refCount) {
        this.refCount = refCount;
    }

    /**
     * Takes in the server's newer copy of this item: its content, counts and state. What the
     * program itself keeps (request id, position, reference count) stays.
     */
    public void update(Aweme other) {
        if (other == null || other == this) {
            return;
        }
        desc = other.desc;
        createTime = other.createTime;
        author = other.author;
        music = other.music;
        video = other.video;
        imageInfos = other.imageInfos;
        statistics = other.statistics;
        status = other.status;
        awemeType = other.awemeType;
        isTop = other.isTop;
        userDigg = other.userDigg;
        rate = other.rate;
        cmtSwt = other.cmtSwt;
        familiar = other.familiar;
        relieve = other.relieve;
        extra = other.extra;
        textExtra = other.textExtra;
        videoLabels = other.videoLabels;
        labelPrivate = other.labelPrivate;
        awemeRawAd = other.awemeRawAd;
        awemeRiskModel = other.awemeRiskModel;
        enterpriseType = other.enterpriseType;
        mixInfo = other.mixInfo;
        hideMixEntry = other.hideMixEntry;
        teenAlbumInfo = other.teenAlbumInfo;
        hotSpotDetailInfo = other.hotSpotDetailInfo;
        normalCollectStatus = other.normalCollectStatus;
        minorCollectStatus = other.minorCollectStatus;
    }
}
