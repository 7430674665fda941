package com.ss.android.ugc.aweme.comment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;

import app.comment.listener.CommentViewInternalListener;
import app.comment.model.CommentItem;
import comment.adapter.CommentReplyViewBinder;

/**
 * A reply row of the comment list: the replier's avatar and name, the reply text (with mentions
 * and emoji) or its sticker, when it was written, and its likes.
 */
public class CommentReplyViewHolder extends RecyclerView.ViewHolder {
    public final CommentViewInternalListener listener;
    public CommentItem comment;
    public String authorId;
    public String awemeId;
    public String eventType;

    public RemoteImageView mAvatarView;
    public TextView mTitleView;
    public MentionTextView mContentView;
    public TextView mCommentTimeView;
    public TextView mCommentReplyStyleView;
    public View mDiggLayout;
    public ImageView mDiggView;
    public TextView mDiggCountView;
    public ViewStub mGifEmojiViewStub;
    /** the sticker, once its stub is inflated */
    public RemoteImageView gifEmojiView;
    public CommentReplyViewBinder loadCallback;
    /** set when the sticker failed to load and the retry image shows instead */
    public boolean retryShown;
    /** the sticker's height, and the widest it may be drawn */
    public final int baseWidth;
    public final int maxWidth;

    public CommentReplyViewHolder(ViewGroup parent, CommentViewInternalListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carplay_comment_reply, parent, false));
        this.listener = listener;
        mAvatarView = itemView.findViewById(R.id.comment_avatar);
        mTitleView = itemView.findViewById(R.id.comment_title);
        mContentView = itemView.findViewById(R.id.comment_content);
        mCommentTimeView = itemView.findViewById(R.id.comment_time);
        mCommentReplyStyleView = itemView.findViewById(R.id.comment_style);
        mDiggLayout = itemView.findViewById(R.id.comment_digg_layout);
        mDiggView = itemView.findViewById(R.id.comment_digg);
        mDiggCountView = itemView.findViewById(R.id.comment_digg_count);
        mGifEmojiViewStub = itemView.findViewById(R.id.gif_emoji_stub);
        float density = itemView.getResources().getDisplayMetrics().density;
        baseWidth = (int) (80 * density);
        maxWidth = (int) (160 * density);
    }

    public void handleSpanClick(View view, TextExtraStruct textExtra) {
        if (listener != null && textExtra != null) {
            listener.onMentionClick(view, textExtra);
        }
    }

    public void onGifClick(View view) {
        if (listener != null && comment != null) {
            listener.onStickerClick(view, comment);
        }
    }

    public boolean onGifLongClick(View view) {
        return listener != null && comment != null && listener.onStickerLongClick(view, comment);
    }
}
