package app.shell.core.module.base.comment.event;

import app.comment.model.CommentItem;

/**
 * Posted on the event bus once a comment has been sent, with the comment the server made of it.
 */
public class CommentSuccessEvent {
    public final CommentItem comment;

    public CommentSuccessEvent(CommentItem comment) {
        this.comment = comment;
    }
}
