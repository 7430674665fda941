package app.config.network;

/**
 * The tip texts shown across the app, read from the global_tips setting.
 */
public class GlobalTips {
    private String mentionLimitTip;
    private String draftSavedTip;
    private String networkErrorTip;
    private String commentBlockedTip;
    private String shareBlockedTip;
    private String searchHint;
    private String serverErrorTip;

    public void setMentionLimitTip(String mentionLimitTip) {
        this.mentionLimitTip = mentionLimitTip;
    }

    public void setDraftSavedTip(String draftSavedTip) {
        this.draftSavedTip = draftSavedTip;
    }

    public void setNetworkErrorTip(String networkErrorTip) {
        this.networkErrorTip = networkErrorTip;
    }

    public void setCommentBlockedTip(String commentBlockedTip) {
        this.commentBlockedTip = commentBlockedTip;
    }

    public void setShareBlockedTip(String shareBlockedTip) {
        this.shareBlockedTip = shareBlockedTip;
    }

    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
    }

    public void setServerErrorTip(String serverErrorTip) {
        this.serverErrorTip = serverErrorTip;
    }
}
