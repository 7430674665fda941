package app.common.util;

import com.bytedance.common.utility.Logger;

/**
 * Log lines of the feed requests.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /**
     * Marks the end of a feed load task in the log, whether it succeeded or failed.
     */
    public static void logTaskEnd() {
        Logger.d("FeedLoadTask", "task end");
    }
}
