package app.detail.base;

import app.feed.common.InstanceHolder;
import app.feed.model.FeedState;

/**
 * Hands a list screen's feed state (items, cursor, more-flag) to the detail page it opens, which
 * reads it from InstanceHolder and clears it.
 */
public final class MemoryStorage {
    private static final MemoryStorage INSTANCE = new MemoryStorage();

    private MemoryStorage() {
    }

    public static MemoryStorage getInstance() {
        return INSTANCE;
    }

    public void setState(FeedState state) {
        InstanceHolder.Holder.instance.state = state;
    }
}
