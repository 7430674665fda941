package app.main.core.car.module.common.callback;

/**
 * Told how publishing an item (a comment) ended.
 */
public interface AwemeCallback<T> {
    void onPublishFailed(Exception error);

    void onCommentPublished(T item);
}
