package app.feed.ad.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;
import java.util.List;

/**
 * The ad data that a feed item carries when it is an ad: what the ad card shows (source, title,
 * label, avatar, web page) and the track URLs and ids that its reports send.
 */
@Keep
public class AwemeRawAd implements Serializable {
    @SerializedName("ad_id")
    public Long adId;
    @SerializedName("creative_id")
    public Long creativeId;
    @SerializedName("group_id")
    public Long groupId;
    @SerializedName("log_extra")
    public String logExtra;
    @SerializedName("source")
    public String source;
    @SerializedName("title")
    public String title;
    @SerializedName("web_title")
    public String webTitle;
    @SerializedName("web_url")
    public String webUrl;
    @SerializedName("avatar_icon")
    public String avatarUrl;
    @SerializedName("label")
    public Label label;
    @SerializedName("show_button_seconds")
    public int showButtonSeconds;
    @SerializedName("show_button_color_seconds")
    public int showButtonColorSeconds;
    @SerializedName("learn_more_bg_color")
    public String learnMoreBgColor;
    @SerializedName("track_url_list")
    public UrlModel trackUrlList;
    @SerializedName("effective_play_track_url_list")
    public List<String> effectivePlayTrackUrlList;

    public Long getAdId() {
        return adId;
    }

    public Long getCreativeId() {
        return creativeId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getLogExtra() {
        return logExtra;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Label getLabel() {
        return label;
    }

    public int getShowButtonSeconds() {
        return showButtonSeconds;
    }

    public int getShowButtonColorSeconds() {
        return showButtonColorSeconds;
    }

    public String getLearnMoreBgColor() {
        return learnMoreBgColor;
    }

    public UrlModel getTrackUrlList() {
        return trackUrlList;
    }

    public List<String> getEffectivePlayTrackUrlList() {
        return effectivePlayTrackUrlList;
    }

    /** The ad's tag ("广告"), drawn in its color with colorText as its text color. */
    @Keep
    public static class Label implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("color")
        public String color;
        @SerializedName("color_text")
        public String colorText;

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }

        public String getColorText() {
            return colorText;
        }
    }
}
