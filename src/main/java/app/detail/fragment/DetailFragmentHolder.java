/*
 * Wraps a detail fragment as a feed tag, keeping the fragment in a final field set once at
 * construction.
 */
package app.detail.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;

import app.feed.listener2.FeedTag;

public class DetailFragmentHolder implements FeedTag {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DetailFragment fragment;
    
    public DetailFragmentHolder(DetailFragment fragment) {
        this.fragment = fragment;
    }
}
