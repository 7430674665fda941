/*
 * Image-load callback that keeps a final reference to one comment reply view holder, given to its
 * constructor; it declares no methods of its own.
 */
package comment.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.comment.adapter.CommentReplyViewHolder;

import ui.image.loader.LoadCallback;

public class CommentReplyViewBinder implements LoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CommentReplyViewHolder holder;

    public CommentReplyViewBinder(CommentReplyViewHolder holder) {
        this.holder = holder;
    }
}
