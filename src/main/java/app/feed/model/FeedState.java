/*
 * Plain data holder for a feed snapshot: item count, Aweme list and a timestamp.
 */
package app.feed.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

public class FeedState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public List<Aweme> items;
    public long timestamp;
}
