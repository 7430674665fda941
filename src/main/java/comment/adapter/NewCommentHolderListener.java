/*
 * Comment view callback that only carries a mutable reference to a new comment view holder.
 */
package comment.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.comment.adapter.NewCommentViewHolder;

import app.main.module.base.feature.comment.listener.CommentViewListener;

public class NewCommentHolderListener implements CommentViewListener.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NewCommentViewHolder holder;
}
