package carplay.commentkit.loader;

import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.concurrent.ExecutionException;

import app.comment.model.CommentItem;
import app.comment.model.CommentReplyButtonStruct;
import app.http.call.annotation.GET;
import app.http.call.annotation.Query;
import app.image.fresco.loader.TaskManager;
import app.lib.base.async.future.Call;
import app.main.module.base.feature.comment.data.ReplyPresenter;
import app.net.json.RetrofitFactory;
import app.video.api.Playable;
import app.video.time.ReplyDataManager;
import carplay.commentkit.listener.CommentCallback;
import comment.adapter.ReplyButtonViewHolder;

/**
 * The comment dialog's reply loader: loads the replies of one comment page by page for the reply
 * button that asked, keeps them in the shared reply cache and hands them to the dialog. One
 * request runs at a time.
 */
public class CommentDataSource implements WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int PAGE_SIZE = 3;

    public interface ReplyApi {
        @GET("/aweme/v1/comment/list/reply/")
        Call<CommentLoader.CommentListResponse> fetchReplies(@Query("comment_id") String commentId,
                @Query("cursor") long cursor, @Query("count") int count, @Query("insert_ids") String insertIds,
                @Query("enter_from") String enterFrom, @Query("city") String city,
                @Query("follower_count") Integer followerCount, @Query("is_familiar") Integer familiar);
    }

    public final String awemeId;
    public final String eventType;
    public Integer followerCount;
    public Integer familiarFlag;
    public ReplyDataManager replyDataManager;
    public final Object replyPresenter = new ReplyPresenter();
    public String insertCids;
    public CommentCallback callback;
    public Playable replyView;
    public CommentReplyButtonStruct currentComment;
    private boolean loading;
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    public CommentDataSource(String awemeId, String eventType) {
        this.awemeId = awemeId;
        this.eventType = eventType;
    }

    public String getCommentId() {
        return currentComment == null ? null : currentComment.commentId;
    }

    /** Whether a request may start; if so, the asking button takes the given (loading) state. */
    public boolean canLoad(int state) {
        if (loading) {
            return false;
        }
        if (replyView != null) {
            ((ReplyButtonViewHolder) replyView).setState(state);
        }
        return true;
    }

    /** Loads the next page of the comment's replies; the type tells a first load (1) from a further one. */
    public void loadReplies(int type, CommentReplyButtonStruct comment, long cursor, String insertIds, String enterFrom,
            String city, Integer followerCount, Integer familiar) {
        loading = true;
        ReplyApi api = RetrofitFactory.createRetrofitInstance("https://api.example").create(ReplyApi.class);
        TaskManager.getInstance().submit(handler, () -> {
            try {
                return api.fetchReplies(comment.commentId, cursor, PAGE_SIZE, insertIds, enterFrom, city, followerCount, familiar).get();
            } catch (ExecutionException e) {
                throw RetrofitFactory.unwrapExecutionException(e);
            }
        }, type);
    }

    @Override
    public void handleMsg(Message msg) {
        loading = false;
        CommentReplyButtonStruct comment = currentComment;
        if (comment == null) {
            return;
        }
        // On an error the button offers the same step again.
        int state = comment.replyLoaded == 0 ? 0 : 1;
        if (msg.obj instanceof CommentLoader.CommentListResponse) {
            CommentLoader.CommentListResponse response = (CommentLoader.CommentListResponse) msg.obj;
            List<CommentItem> replies = response.comments;
            if (replies != null && !replies.isEmpty()) {
                for (CommentItem reply : replies) {
                    reply.replyToCid = comment.commentId;
                }
                if (replyDataManager != null) {
                    replyDataManager.replies.addAll(replies);
                }
                comment.replyLoaded += replies.size();
                if (callback != null) {
                    callback.onRepliesLoaded(comment.commentId, replies);
                }
            }
            comment.replyCursor = response.cursor;
            state = response.hasMore == 1 && comment.replyLoaded < comment.replyTotal ? 1 : 2;
        }
        if (replyView != null) {
            ((ReplyButtonViewHolder) replyView).setState(state);
        }
    }
}
