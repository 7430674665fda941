/*
 * Receives a loaded Lottie composition and applies it to a FeedImageViewHolder. The composition is
 * stored in the static followComposition, which every FeedImageViewHolder can read, and is also
 * set on this holder's follow view.
 */
package app.feed.holder2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.adapter.FeedImageViewHolder;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public class FollowCompositionListener implements LottieListener<LottieComposition> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final FeedImageViewHolder holder;

    public FollowCompositionListener(FeedImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(LottieComposition value) {
        // A supported redirect replaces both steps below.
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15406).isSupported) {
            return;
        }
        FeedImageViewHolder.followComposition = value;
        this.holder.mFollowView.setComposition(value);
    }
}
