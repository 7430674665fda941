package app.comment.model;

/**
 * The "more replies" row under a comment: how many replies the comment has, how many are loaded
 * and shown, where the next page starts, and the button's state (0 expand, 1 expand more,
 * 2 collapse, 3 loading, 4 hidden).
 */
public class CommentReplyButtonStruct extends CommentItem {
    public String id;
    public String commentId;
    public long replyCursor;
    public int replyTotal;
    public int replyLoaded;
    public int replyShown;
    public int state;

    public CommentReplyButtonStruct(String commentId, int replyTotal) {
        this.id = commentId;
        this.commentId = commentId;
        this.replyTotal = replyTotal;
        itemType = 11;
    }

    /**
     * Shows only the first count replies again.
     */
    public void collapseTo(int count) {
        replyShown = count;
        replyCursor = count;
    }
}
