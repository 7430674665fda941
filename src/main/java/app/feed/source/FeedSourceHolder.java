/*
 * Holds a public CommandService reference and an inner CommandTarget implementation with an empty
 * constructor.
 */
package app.feed.source;

import com.meituan.robust.ChangeQuickRedirect;

import app.soundbox.command.CommandService;
import app.soundbox.command.CommandTarget;

public class FeedSourceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommandService dataSource;

    /**
     * Non-static inner class, so each instance needs an enclosing FeedSourceHolder.
     */
    public class FeedHandler implements CommandTarget {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FeedHandler() {
        }
    }
}
