package app.shell.core.module.base.comment.presenter;

import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.concurrent.ExecutionException;

import app.comment.model.CommentItem;
import app.http.call.annotation.GET;
import app.http.call.annotation.Query;
import app.image.fresco.loader.TaskManager;
import app.lib.base.async.future.Call;
import app.net.json.RetrofitFactory;

/**
 * Sends a comment on a video, off the main thread, and tells its listener on the main thread
 * how it went.
 */
public class CommentPresenter implements WeakHandler.IHandler {
    private static final int MSG_PUBLISH = 1;

    public interface CommentApi {
        @GET("/aweme/v1/comment/publish/")
        Call<PublishResponse> publishComment(@Query("aweme_id") String awemeId, @Query("text") String text,
                @Query("reply_id") String replyId);
    }

    public static class PublishResponse extends BaseResponse {
        @SerializedName("comment")
        public CommentItem comment;
    }

    public DataLoadCallback listener;
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    /**
     * replyId names the comment this one answers, or is null for a comment on the video itself.
     */
    public void sendComment(String awemeId, String text, String replyId) {
        TaskManager.getInstance().submit(handler, () -> {
            try {
                return api().publishComment(awemeId, text, replyId).get().comment;
            } catch (ExecutionException e) {
                throw RetrofitFactory.unwrapExecutionException(e);
            }
        }, MSG_PUBLISH);
    }

    private static CommentApi api() {
        return RetrofitFactory.createRetrofitInstance("https://api.example").create(CommentApi.class);
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what != MSG_PUBLISH || listener == null) {
            return;
        }
        if (msg.obj instanceof Exception) {
            listener.onCommentFailed((Exception) msg.obj);
        } else {
            listener.onCommentPublished((CommentItem) msg.obj);
        }
    }
}
