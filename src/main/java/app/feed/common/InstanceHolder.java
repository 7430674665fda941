/*
 * Lazily created singleton, through the nested Holder, carrying one shared mutable FeedState.
 */
package app.feed.common;

import app.feed.model.FeedState;

public class InstanceHolder {
    public static class Holder {
        public static final InstanceHolder instance = new InstanceHolder();
    }

    public FeedState state;
    private InstanceHolder() {

    }
}
