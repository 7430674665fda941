package app.main.module.base.feature.comment.listener;

/**
 * Listens to a comment row's views.
 */
public final class CommentViewListener {
    private CommentViewListener() {
    }

    /**
     * What a comment row's holder hands its views' events to.
     */
    public interface Callback {
    }
}
