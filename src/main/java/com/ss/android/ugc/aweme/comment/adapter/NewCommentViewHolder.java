package com.ss.android.ugc.aweme.comment.adapter;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;

import app.comment.event.CommentEvent;
import app.comment.model.CommentItem;
import app.feed.event.ValueCallback2;
import video.flow.VideoPlayFlow;

/**
 * A comment row: the author's avatar and name, the text with its mentions and emoji, when it was
 * written, a tag, and its likes. A tap on the like button is handed to the comment screen as a
 * CommentEvent of action 0 with the comment, and the button pulses.
 */
public class NewCommentViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** a tap on the like button */
    public static final int ACTION_DIGG = 0;

    /**
     * How the rows of one list look.
     */
    public static class Config {
    }

    public final ValueCallback2<CommentEvent> eventListener;
    public CommentItem comment;
    public String pageName;
    public RemoteImageView mAvatarView;
    public TextView mTitleView;
    public MentionTextView mContentView;
    public TextView mCommentTimeView;
    public TextView mCommentStyleView;
    public ImageView mDiggView;
    public TextView mDiggCountView;
    /** the avatar's size in pixels */
    public final int size;
    public AnimatorSet animatorSet;

    public NewCommentViewHolder(View itemView, ValueCallback2<CommentEvent> eventListener) {
        super(itemView);
        this.eventListener = eventListener;
        mAvatarView = itemView.findViewById(R.id.comment_avatar);
        mTitleView = itemView.findViewById(R.id.comment_title);
        mContentView = itemView.findViewById(R.id.comment_content);
        mCommentTimeView = itemView.findViewById(R.id.comment_time);
        mCommentStyleView = itemView.findViewById(R.id.comment_style);
        mDiggView = itemView.findViewById(R.id.comment_digg);
        mDiggCountView = itemView.findViewById(R.id.comment_digg_count);
        size = (int) (40 * itemView.getResources().getDisplayMetrics().density);
        itemView.findViewById(R.id.comment_digg_layout).setOnClickListener(v -> {
            if (comment != null && this.eventListener != null) {
                this.eventListener.onResult(new CommentEvent(ACTION_DIGG, comment));
            }
        });
    }

    /**
     * Shows whether the current user likes the comment (digg status 1).
     */
    public void refreshViews() {
        if (comment == null) {
            return;
        }
        Context context = itemView.getContext();
        boolean liked = comment.diggStatus == 1;
        mDiggView.setSelected(liked);
        mDiggView.setImageResource(liked ? R.drawable.ic_comment_like_after : R.drawable.ic_comment_like_before);
        mDiggCountView.setTextColor(ContextCompat.getColor(context,
                liked ? R.color.s4 : R.color.reply_comment_like_before_count_color));
    }

    public void onScaleDown(ValueAnimator animator) {
        scaleDigg((Float) animator.getAnimatedValue());
    }

    public void onScaleUp(ValueAnimator animator) {
        scaleDigg((Float) animator.getAnimatedValue());
    }

    private void scaleDigg(float scale) {
        mDiggView.setScaleX(scale);
        mDiggView.setScaleY(scale);
    }

    public void openProfile(String userId, String secUid) {
        VideoPlayFlow.INSTANCE.openUserProfile(activityOf(itemView.getContext()), userId, secUid);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
