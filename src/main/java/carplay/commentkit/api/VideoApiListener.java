package carplay.commentkit.api;

/**
 * What the comment dialog is to the video's API calls: no call reaches it through this type yet.
 */
public interface VideoApiListener {
}
