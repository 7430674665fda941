/*
 * Implements RemoteImageLoader.FetchListener for one FeedImageViewHolder, which it keeps in a
 * final field. The class itself declares no callback methods.
 */
package app.feed.holder2;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.feed.adapter.FeedImageViewHolder;

import app.image.fresco.loader.RemoteImageLoader;

public class FeedImageListener implements RemoteImageLoader.FetchListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final FeedImageViewHolder holder;

    public FeedImageListener(FeedImageViewHolder holder) {
        this.holder = holder;
    }
}
