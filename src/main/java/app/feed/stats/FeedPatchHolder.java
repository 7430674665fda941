/*
 * Holds only the static changeQuickRedirect field, with no other state or behavior.
 */
package app.feed.stats;

import com.meituan.robust.ChangeQuickRedirect;

public class FeedPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
