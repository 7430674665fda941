/*
 * Runnable that animates a reply holder's digg view back to scale 1.0 on both axes over 80 ms, so
 * it can be posted after that view's scale was changed.
 */
package comment.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.comment.adapter.CommentReplyViewHolder;

public class DiggAnimationRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CommentReplyViewHolder holder;

    public DiggAnimationRunnable(CommentReplyViewHolder holder) {
        this.holder = holder;
    }

    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13900).isSupported) {
            // The animation starts from whatever scale the view has at that moment.
            this.holder.mDiggView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(80).start();
        }
    }
}
