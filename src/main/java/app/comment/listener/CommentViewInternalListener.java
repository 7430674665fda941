package app.comment.listener;

import android.view.View;

import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;

import app.comment.model.CommentItem;

/**
 * The comment screen that the rows of its list report to: a tap on a mentioned user and a tap or
 * long press on a comment's sticker.
 */
public interface CommentViewInternalListener {
    void onMentionClick(View view, TextExtraStruct textExtra);

    void onStickerClick(View view, CommentItem comment);

    boolean onStickerLongClick(View view, CommentItem comment);
}
