package app.comment.logingguide;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK;

import app.settings.SettingsCenter;

/**
 * What the login guide shown before commenting says (its titles and text, whether other ways to
 * log in are offered, whether the text sits on a background), and how many days pass before it
 * shows again; the server's settings give it under comment_login_guide.
 */
public class CommentLoginGuideData {
    @SerializedName("display_title")
    public String displayTitle;
    @SerializedName("second_title")
    public String secondTitle;
    @SerializedName("content")
    public String content;
    @SerializedName("show_other_login_type")
    public boolean showOtherLoginType;
    @SerializedName("content_with_background")
    public boolean contentWithBackground;
    @SerializedName("interval_day")
    public Double intervalDay;

    /**
     * The guide that the current settings give.
     */
    public static CommentLoginGuideData getDefault() {
        return SettingsCenter.obtainSettings(ABAwemeSettingsIncSDK.class).commentLoginGuide();
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getContent() {
        return content;
    }

    public boolean isShowOtherLoginType() {
        return showOtherLoginType;
    }

    public boolean isContentWithBackground() {
        return contentWithBackground;
    }
}
