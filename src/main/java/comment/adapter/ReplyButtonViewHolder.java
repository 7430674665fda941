/*
 * Renders the reply button under a comment and drives reply expansion from it. The bound
 * CommentReplyButtonStruct carries a state, and updateView maps it to the UI. State 0 shows
 * "expand" with the number of unloaded replies, 1 shows "expand more", 2 shows "collapse", 3 shows
 * a spinner, and 4 shrinks the row to zero height. A click passes the struct and this holder to
 * the owning CommentDialogFragment's CommentDataSource. That data source loads replies for states
 * 0 and 1, or removes the extra shown replies for state 2. It keeps this holder as its replyView
 * and calls setState(0) on it after a collapse.
 */
package comment.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.dmt.ui.widget.DmtLoadingLayout;
import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import carplay.commentkit.listener.CommentCallback;
import app.video.api.Playable;
import carplay.commentkit.loader.CommentDataSource;
import app.main.module.base.feature.comment.data.ReplyPresenter;
import app.comment.listener.CommentViewInternalListener;
import app.comment.model.CommentItem;
import app.comment.model.CommentReplyButtonStruct;
import app.video.time.ReplyDataManager;
import carplay.app.event.EventTypeMapper;
import app.util.count.CountFormatter;
import app.util2.DensityUtils;
import carplay.comment.ui.CommentDialogFragment;
import app.comment.adapter.CommentAdapter;
import app.comment.publish.CommentListPresenter;
import app.launch.DiffUtils;
import app.location.NearbyCityUtils;
import app.util2.CollectionUtils;

import java.util.List;

@SuppressLint({"StringFormatInvalid"})
public class ReplyButtonViewHolder extends RecyclerView.ViewHolder implements Playable {
    public static ChangeQuickRedirect changeQuickRedirect;
    // The data source also holds this struct as currentComment, and both sides read its state. It
    // must be bound before updateView runs, because updateView reads it without a null check.
    public CommentReplyButtonStruct comment;
    public LinearLayout replyButtonLayout;
    public ImageView expandIcon;
    public ImageView collapseIcon;
    public DmtTextView titleView;
    public DmtLoadingLayout loadingLayout;
    public View divider;

    public ReplyButtonViewHolder(ViewGroup parent, final CommentViewInternalListener handler) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.aweme_comment_item_comment_reply_button, parent, false));
        // Robust hot-patch check. When a patch takes over, the view lookups are skipped, but the
        // click listener and spinner setup below still run.
        if (!PatchProxy.proxy(new Object[]{this.itemView}, this, changeQuickRedirect, false, 13894).isSupported) {
            this.replyButtonLayout = (LinearLayout) this.itemView.findViewById(R.id.layout_reply_comment_button);
            this.loadingLayout = (DmtLoadingLayout) this.itemView.findViewById(R.id.layout_reply_comment_loading);
            this.titleView = (DmtTextView) this.itemView.findViewById(R.id.tv_reply_comment_title);
            this.expandIcon = (ImageView) this.itemView.findViewById(R.id.img_reply_comment_expand);
            this.collapseIcon = (ImageView) this.itemView.findViewById(R.id.img_reply_comment_collapse);
            this.divider = this.itemView.findViewById(R.id.divider);
        }
        // Depending on the button state: loads replies, loads more replies or collapses the loaded ones.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                // Clicks are ignored when nothing is bound, when there is no listener, or while
                // state 3 (spinner) is showing, so a tap during loading starts nothing.
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13886).isSupported && ReplyButtonViewHolder.this.comment != null && handler != null && ReplyButtonViewHolder.this.comment.state != 3) {
                    // The listener is cast to CommentDialogFragment, so only that fragment can be
                    // passed as handler.
                    CommentDialogFragment fragment = (CommentDialogFragment) handler;
                    CommentReplyButtonStruct comment = ReplyButtonViewHolder.this.comment;
                    ReplyButtonViewHolder playable = ReplyButtonViewHolder.this;
                    if (!PatchProxy.proxy(new Object[]{comment, playable}, fragment, CommentDialogFragment.changeQuickRedirect, false, 12351).isSupported) {
                        // The data source is built on the first click and reused afterwards. The
                        // settings below are therefore copied from the fragment only once.
                        if (fragment.commentDataSource == null) {
                            fragment.commentDataSource = new CommentDataSource(fragment.getAwemeIdForRequest(), fragment.getEventType());
                            CommentDataSource commentDataSource = fragment.commentDataSource;
                            Integer num = null;
                            // Follower count and familiar flag stay null without an aweme (or
                            // author); otherwise familiar becomes 1 or 0.
                            if (fragment.aweme != null && fragment.aweme.getAuthor() != null) {
                                num = Integer.valueOf(fragment.aweme.getAuthor().getFollowerCount());
                            }
                            commentDataSource.followerCount = num;
                            fragment.commentDataSource.familiarFlag = fragment.aweme != null ? Integer.valueOf(fragment.aweme.isFamiliar() ? 1 : 0) : null;
                            CommentDataSource commentDataSource2 = fragment.commentDataSource;
                            ReplyDataManager replyDataManager = fragment.replyDataManager;
                            // The reply data manager is stored in both the data source and its
                            // ReplyPresenter, so both work on the same cached replies.
                            if (!PatchProxy.proxy(new Object[]{replyDataManager}, commentDataSource2, CommentDataSource.changeQuickRedirect, false, 14041).isSupported) {
                                commentDataSource2.replyDataManager = replyDataManager;
                                ((ReplyPresenter) commentDataSource2.replyPresenter).replyDataManager = replyDataManager;
                            }
                            fragment.commentDataSource.insertCids = fragment.commentParam.getInsertCids();
                            // The fragment becomes the data source's callback, which the state 2
                            // branch below uses to remove replies.
                            fragment.commentDataSource.callback = fragment;
                        }
                        CommentDataSource dataSource = fragment.commentDataSource;
                        if (!PatchProxy.proxy(new Object[]{comment, playable}, dataSource, CommentDataSource.changeQuickRedirect, false, 14047).isSupported
                                && comment != null && playable != null) {
                            // A request is still running while the current button shows the loading state.
                            PatchProxyResult loadingResult = PatchProxy.proxy(new Object[0], dataSource, CommentDataSource.changeQuickRedirect, false, 14044);
                            boolean loading;
                            // A patch result replaces the computation. Otherwise "loading" means
                            // the last registered holder, which need not be this one, still shows
                            // state 3. With no registered holder, nothing counts as loading.
                            if (loadingResult.isSupported) {
                                loading = (Boolean) loadingResult.result;
                            } else {
                                Playable current = dataSource.replyView;
                                if (current != null) {
                                    ReplyButtonViewHolder currentHolder = (ReplyButtonViewHolder) current;
                                    PatchProxyResult stateResult = PatchProxy.proxy(new Object[0], currentHolder, ReplyButtonViewHolder.changeQuickRedirect, false, 13895);
                                    if ((stateResult.isSupported ? ((Integer) stateResult.result).intValue() : currentHolder.comment.state) == 3) {
                                        loading = true;
                                    } else {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }
                            }
                            if (!loading) {
                                // From here the data source remembers this struct and holder, so
                                // later results and the collapse below act on them.
                                dataSource.currentComment = comment;
                                dataSource.replyView = playable;
                                int state = comment.state;
                                if (state == 0) {
                                    // State 0 starts loading with first argument 1 from
                                    // comment.replyCursor, and only when canLoad(3) allows it.
                                    if (dataSource.canLoad(3) && !PatchProxy.proxy(new Object[]{comment}, dataSource, CommentDataSource.changeQuickRedirect, false, 14051).isSupported) {
                                        String insertCids = dataSource.insertCids;
                                        ReplyDataManager manager = dataSource.replyDataManager;
                                        // Insert ids are sent only when they fit this comment. If
                                        // a manager exists and matchesInsert fails, an empty
                                        // string is sent instead. With no manager, the stored ids
                                        // are sent unchanged.
                                        String cids = manager != null && !manager.matchesInsert(insertCids, comment.commentId) ? "" : insertCids;
                                        dataSource.loadReplies(1, comment, comment.replyCursor, cids, EventTypeMapper.map(dataSource.eventType), NearbyCityUtils.getCityCodeOrDefault(), dataSource.followerCount, dataSource.familiarFlag);
                                    }
                                } else if (state == 1) {
                                    // State 1 runs the same steps with 4 as the first loadReplies
                                    // argument, again continuing from comment.replyCursor.
                                    if (dataSource.canLoad(3) && !PatchProxy.proxy(new Object[]{comment}, dataSource, CommentDataSource.changeQuickRedirect, false, 14037).isSupported) {
                                        String insertCids = dataSource.insertCids;
                                        ReplyDataManager manager = dataSource.replyDataManager;
                                        String cids = manager != null && !manager.matchesInsert(insertCids, comment.commentId) ? "" : insertCids;
                                        dataSource.loadReplies(4, comment, comment.replyCursor, cids, EventTypeMapper.map(dataSource.eventType), NearbyCityUtils.getCityCodeOrDefault(), dataSource.followerCount, dataSource.familiarFlag);
                                    }
                                } else if (state == 2) {
                                    if (dataSource.callback != null) {
                                        ReplyDataManager manager = dataSource.replyDataManager;
                                        if (manager != null) {
                                            List<CommentItem> replies = manager.getReplies(comment.id);
                                            if (replies != null) {
                                                // replyShown is how many replies stay visible. It
                                                // must lie within 0..replies.size(); otherwise no
                                                // reply is removed.
                                                int shown = dataSource.currentComment.replyShown;
                                                if (shown >= 0 && shown <= replies.size()) {
                                                    CommentCallback callback = dataSource.callback;
                                                    String commentId = dataSource.getCommentId();
                                                    // Everything after the first replyShown replies is
                                                    // removed. With 10 cached replies and replyShown 3,
                                                    // items 3 to 9 (7 replies) go. subList is a view on
                                                    // the manager's list.
                                                    List<CommentItem> removed = replies.subList(Math.min(dataSource.currentComment.replyShown, replies.size()), replies.size());
                                                    CommentDialogFragment callbackFragment = (CommentDialogFragment) callback;
                                                    // When the fragment method is patched, the removal
                                                    // below is skipped, but collapseTo and setState(0)
                                                    // still run.
                                                    if (!PatchProxy.proxy(new Object[]{commentId, removed}, callbackFragment, CommentDialogFragment.changeQuickRedirect, false, 12356).isSupported) {
                                                        CommentListPresenter presenter = callbackFragment.commentListPresenter;
                                                        PatchProxyResult removeResult = PatchProxy.proxy(new Object[]{commentId, removed}, presenter, CommentListPresenter.changeQuickRedirect, false, 12397);
                                                        if (removeResult.isSupported) {
                                                            String patchedResult = (String) removeResult.result;
                                                        } else if (!TextUtils.isEmpty(commentId) && !CollectionUtils.isEmpty(removed)) {
                                                            CommentAdapter adapter = (CommentAdapter) presenter.getAdapter();
                                                            int position;
                                                            if (adapter == null) {
                                                                position = -1;
                                                            } else {
                                                                position = adapter.findCommentPosition(commentId, 11);
                                                            }
                                                            // A position of -1 (no adapter) always fails this
                                                            // check, because removed is non-empty, so a null
                                                            // adapter is never reached below. For example,
                                                            // position 15 with 7 removed gives 8, which passes.
                                                            if (position - removed.size() >= 0) {
                                                                CommentItem item = adapter.mItems.get(position);
                                                                if (item instanceof CommentReplyButtonStruct) {
                                                                    String itemId = ((CommentReplyButtonStruct) item).commentId;
                                                                }
                                                                // This copy is taken before the cached replies are
                                                                // removed. It then goes, together with
                                                                // adapter.mItems, to DiffUtils.dispatchUpdates.
                                                                List<CommentItem> newItems = presenter.copyComments(adapter);
                                                                ReplyDataManager listManager = presenter.dataLoader;
                                                                if (!PatchProxy.proxy(new Object[]{removed}, listManager, ReplyDataManager.changeQuickRedirect, false, 14091).isSupported) {
                                                                    List<CommentItem> cached = listManager.replies;
                                                                    if (cached != null) {
                                                                        cached.removeAll(removed);
                                                                    }
                                                                }
                                                                DiffUtils.dispatchUpdates(adapter, newItems, adapter.mItems);
                                                            }
                                                        }
                                                    }
                                                    CommentReplyButtonStruct currentComment = dataSource.currentComment;
                                                    // collapseTo(replyShown) runs whenever the range
                                                    // check passed, whether or not the removal above
                                                    // took place.
                                                    currentComment.collapseTo(currentComment.replyShown);
                                                }
                                            }
                                        }
                                    }
                                    // After any collapse click the button returns to state 0, even
                                    // when no reply was removed, so the next tap loads again.
                                    Playable replyView = dataSource.replyView;
                                    if (replyView != null) {
                                        ((ReplyButtonViewHolder) replyView).setState(0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // Spinner size is 20 + 8 = 28 dp, converted to pixels.
        this.loadingLayout.setProgressBarInfo(DensityUtils.dpToPx(20.0d + 8.0d));
    }

    // The state is stored only when a struct is bound, but updateView runs in every case and needs
    // one.
    public void setState(int state) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(state)}, this, changeQuickRedirect, false, 13893).isSupported) {
            if (this.comment != null) {
                this.comment.state = state;
            }
            updateView();
        }
    }

    public final void updateView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13889).isSupported) {
            // Once every reply is shown, the row hides itself: replyTotal 5 with replyShown 5
            // switches to state 4. setState calls updateView again, which then takes case 4, so
            // this recursion ends after one step.
            if (this.comment.replyTotal <= this.comment.replyShown && this.comment.state != 4) {
                setState(4);
                return;
            }
            switch (this.comment.state) {
                case 0:
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13887).isSupported) {
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE.
                        this.replyButtonLayout.setVisibility(0);
                        this.loadingLayout.setVisibility(8);
                        TextView textView = this.titleView;
                        String string = textView.getResources().getString(R.string.reply_comment_expand);
                        Object[] objArr = new Object[1];
                        // Counts the replies not yet loaded: replyTotal 12 and replyLoaded 2 give
                        // 10, formatted by CountFormatter.
                        objArr[0] = CountFormatter.formatCount(this.comment.replyTotal - this.comment.replyLoaded);
                        textView.setText(String.format(string, objArr));
                        this.expandIcon.setVisibility(0);
                        this.collapseIcon.setVisibility(8);
                        return;
                    }
                    return;
                case 1:
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13892).isSupported) {
                        this.replyButtonLayout.setVisibility(0);
                        this.loadingLayout.setVisibility(8);
                        this.titleView.setText(R.string.reply_comment_expand_more);
                        this.expandIcon.setVisibility(0);
                        this.collapseIcon.setVisibility(8);
                        return;
                    }
                    return;
                case 2:
                    if (this.comment != null) {
                        // In collapse state the total is reset to the loaded count. With
                        // replyLoaded 8 and replyShown 3 the collapse button stays. With
                        // replyLoaded equal to replyShown there is nothing to collapse, and the
                        // row is hidden.
                        this.comment.replyTotal = this.comment.replyLoaded;
                        if (this.comment.replyTotal <= this.comment.replyShown) {
                            setState(4);
                            return;
                        }
                    }
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13890).isSupported) {
                        this.replyButtonLayout.setVisibility(0);
                        this.loadingLayout.setVisibility(8);
                        this.titleView.setText(R.string.reply_comment_collapse);
                        this.expandIcon.setVisibility(8);
                        this.collapseIcon.setVisibility(0);
                        return;
                    }
                    return;
                case 3:
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13888).isSupported) {
                        // Only the button and spinner are swapped; the title and icons keep what
                        // the previous state set.
                        this.replyButtonLayout.setVisibility(8);
                        this.loadingLayout.setVisibility(0);
                        return;
                    }
                    return;
                case 4:
                    // The row is hidden by zero height plus a layout request rather than by
                    // changing visibility.
                    this.itemView.getLayoutParams().height = 0;
                    this.itemView.requestLayout();
                    return;
                default:
                    return;
            }
        }
    }
}
