/*
 * Method-less callback type; when a load fails, RemoteImageLoader casts it to
 * CommentReplyViewBinder.
 */
package ui.image.loader;

public interface LoadCallback {
}
