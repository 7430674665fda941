package app.main.base.common.core.comment.ui;

import java.util.ArrayList;
import java.util.List;

import app.main.base.common.core.widget.layout.CommentListView;

/**
 * A status listener that hands each retry on to every listener added to it, in order.
 */
public class Chain implements CommentListView.StatusListener {
    public final List<CommentListView.StatusListener> listeners = new ArrayList<>();

    public Chain add(CommentListView.StatusListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public void onRetry() {
        for (CommentListView.StatusListener listener : listeners) {
            listener.onRetry();
        }
    }
}
