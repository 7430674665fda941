/*
 * Runs the feed's preparation step when a load-more animation on a LoadMoreFrameLayout finishes.
 * Only onAnimationEnd acts; start, cancel and repeat are ignored, and PatchProxy may handle the
 * end call first.
 */
package app.follow.animation;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;

import app.feed.holder2.FeedCallback;

public class LoadMoreAnimatorListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoadMoreFrameLayout layout;

    public LoadMoreAnimatorListener(LoadMoreFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 16486).isSupported) {
            return;
        }
        FeedCallback feedCallback = this.layout.feedCallback;
        // onPrepare fires only when a feedCallback is set and the layout's loadMoreState is -1 at
        // the moment the animation ends; any other state does nothing.
        if (feedCallback != null && this.layout.loadMoreState == -1) {
            feedCallback.onPrepare();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
