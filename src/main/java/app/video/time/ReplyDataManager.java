package app.video.time;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import app.comment.model.CommentItem;

/**
 * The replies loaded for the comments of one video, in load order.
 */
public class ReplyDataManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<CommentItem> replies = new ArrayList<>();

    /** The loaded replies to the comment with the given id. */
    public List<CommentItem> getReplies(String commentId) {
        List<CommentItem> result = new ArrayList<>();
        for (CommentItem reply : replies) {
            if (TextUtils.equals(reply.replyToCid, commentId)) {
                result.add(reply);
            }
        }
        return result;
    }

    /** Whether the comma-separated ids of inserted comments hold the comment's id. */
    public boolean matchesInsert(String insertCids, String commentId) {
        if (TextUtils.isEmpty(insertCids) || TextUtils.isEmpty(commentId)) {
            return false;
        }
        for (String cid : insertCids.split(",")) {
            if (commentId.equals(cid.trim())) {
                return true;
            }
        }
        return false;
    }
}
