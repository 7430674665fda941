/*
 * Handles taps on an @-mention span inside a comment. It opens the mentioned user's profile
 * through the comment holder and logs a "comment_at" event that carries the user id.
 */
package comment.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.comment.adapter.NewCommentViewHolder;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;

import app.analytics.event2.EventHelper;

public class MentionClickListener implements MentionTextView.OnSpanClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewCommentViewHolder holder;

    public MentionClickListener(NewCommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSpanClick(View view, TextExtraStruct textExtra) {
        // A mention with no TextExtraStruct or no user id is ignored: no profile opens and nothing
        // is logged. The sec uid may still be null and is passed along as it is.
        if (!PatchProxy.proxy(new Object[]{view, textExtra}, this, changeQuickRedirect, false, 13944).isSupported && textExtra != null && textExtra.getUserId() != null) {
            NewCommentViewHolder holder = this.holder;
            String userId = textExtra.getUserId();
            String secUid = textExtra.getSecUid();
            // The call goes through NewCommentViewHolder's own Robust hook, so a patch there can
            // replace opening the profile.
            if (!PatchProxy.proxy(new Object[]{holder, userId, secUid}, null, NewCommentViewHolder.changeQuickRedirect, true, 13951).isSupported) {
                holder.openProfile(userId, secUid);
            }
            // Event name "name", label "comment_at", value is the user id, and the extra long
            // value is fixed at 0.
            EventHelper.onEvent(MobClick.obtain().setEventName("name").setLabelName("comment_at").setValue(textExtra.getUserId()).setExtValueLong(0));
        }
    }
}
