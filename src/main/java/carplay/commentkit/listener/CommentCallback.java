package carplay.commentkit.listener;

import java.util.List;

import app.comment.model.CommentItem;

/**
 * What the comment dialog is to the comment kit: it takes the replies that the reply loader
 * brings for a comment.
 */
public interface CommentCallback {
    void onRepliesLoaded(String commentId, List<CommentItem> replies);
}
