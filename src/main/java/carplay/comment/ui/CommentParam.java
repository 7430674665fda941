package carplay.comment.ui;

/**
 * What the comment dialog is opened for: the video and its author, where it was opened from, and
 * the page's options; the setters chain.
 */
public class CommentParam {
    public String awemeId;
    public String authorId;
    public String requestId;
    public String eventType;
    public String tabName;
    public String insertCids;
    public int source;
    public boolean myProfile;
    public boolean enableComment = true;
    public boolean isDetail;

    public CommentParam setAwemeId(String awemeId) {
        this.awemeId = awemeId;
        return this;
    }

    public CommentParam setAuthorId(String authorId) {
        this.authorId = authorId;
        return this;
    }

    public CommentParam setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public CommentParam setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public CommentParam setSource(int source) {
        this.source = source;
        return this;
    }

    public CommentParam setMyProfile(boolean myProfile) {
        this.myProfile = myProfile;
        return this;
    }

    public CommentParam setEnableComment(boolean enableComment) {
        this.enableComment = enableComment;
        return this;
    }

    public CommentParam setIsDetail(boolean isDetail) {
        this.isDetail = isDetail;
        return this;
    }

    public CommentParam setTabName(String tabName) {
        this.tabName = tabName;
        return this;
    }

    public String getInsertCids() {
        return insertCids;
    }
}
