package app.shell.core.module.base.comment.presenter;

import app.comment.model.CommentItem;

/**
 * Told how sending a comment ended: the comment the server made of it, or the error.
 */
public interface DataLoadCallback {
    void onCommentPublished(CommentItem comment);

    void onCommentFailed(Exception exception);
}
