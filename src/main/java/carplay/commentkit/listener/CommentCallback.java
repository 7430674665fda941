package carplay.commentkit.listener;

/**
 * What the comment dialog is to the comment kit: no call reaches it through this type yet.
 */
public interface CommentCallback {
}
