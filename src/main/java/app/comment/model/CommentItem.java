package app.comment.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a video, or a reply to one (replyToCid set), as a row of the comment list.
 */
public class CommentItem implements Serializable {
    @SerializedName("cid")
    public String cid;
    @SerializedName("text")
    public String text;
    @SerializedName("aweme_id")
    public String awemeId;
    /** in seconds */
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("digg_count")
    public int diggCount;
    /** 1 when the current user liked it */
    @SerializedName("user_digged")
    public int diggStatus;
    @SerializedName("user")
    public User author;
    @SerializedName("reply_to_username")
    public String replyToUserName;
    @SerializedName("reply_to_userid")
    public String replyToUserId;
    @SerializedName("reply_to_reply_id")
    public String replyToCid;
    @SerializedName("stick_position")
    public boolean isPinned;
    @SerializedName("text_extra")
    public List<TextExtraStruct> textExtras;
    @SerializedName("label_text")
    public String styleLabel;
    @SerializedName("label_type")
    public int styleType;
    /** the sticker (animated image) sent in place of text, if any */
    @SerializedName("sticker")
    public Sticker sticker;
    /** the row kind the list shows it as */
    public int itemType;

    /**
     * A sticker sent as a comment: its size, and its animated image.
     */
    public static class Sticker implements Serializable {
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
        @SerializedName("animate_url")
        public UrlModel animateUrl;

        public UrlModel getAnimateUrl() {
            return animateUrl;
        }
    }
}
