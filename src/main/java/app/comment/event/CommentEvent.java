package app.comment.event;

/**
 * Posted on the event bus when something about a video's comments changes: type 3 is a comment
 * posted and 4 one deleted, with the video's id as payload.
 */
public class CommentEvent {
    public final int type;
    public final Object payload;

    public CommentEvent(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
