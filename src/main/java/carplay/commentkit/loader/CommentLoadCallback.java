package carplay.commentkit.loader;

import app.main.core.car.module.social.callback.DataLoadCallback;

/**
 * The comment dialog's name for what hears a comment list load: the same callbacks as the comment
 * list presenter's DataLoadCallback.
 */
public interface CommentLoadCallback extends DataLoadCallback {
}
