package carplay.commentkit.loader;

import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.List;
import java.util.concurrent.ExecutionException;

import app.comment.model.CommentItem;
import app.http.call.annotation.GET;
import app.http.call.annotation.Query;
import app.image.fresco.loader.TaskManager;
import app.lib.base.async.future.Call;
import app.net.json.RetrofitFactory;

/**
 * Loads a video's comments page by page, off the main thread, and tells its callback on the main
 * thread: the first page as a refresh, each further page as data, an empty list, or the error.
 * One request runs at a time; a refresh takes over from one still loading, whose result is dropped.
 */
public class CommentLoader implements WeakHandler.IHandler {
    private static final int MSG_REFRESH = 1;
    private static final int MSG_MORE = 2;
    private static final int PAGE_SIZE = 20;

    public interface CommentApi {
        @GET("/aweme/v2/comment/list/")
        Call<CommentListResponse> fetchComments(@Query("aweme_id") String awemeId, @Query("cursor") long cursor,
                @Query("count") int count, @Query("insert_ids") String insertIds);
    }

    public static class CommentListResponse extends BaseResponse {
        @SerializedName("comments")
        public List<CommentItem> comments;
        @SerializedName("cursor")
        public long cursor;
        @SerializedName("has_more")
        public int hasMore;
    }

    public final CommentLoadCallback callback;
    public String awemeId;
    public String insertIds;
    public long cursor;
    public boolean hasMore;
    public boolean loading;
    private int requestSeq;
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    public CommentLoader(CommentLoadCallback callback) {
        this.callback = callback;
    }

    /** Loads the first page again; insertIds are the comments to put at its top (or null). */
    public void refresh(String awemeId, String insertIds) {
        this.awemeId = awemeId;
        this.insertIds = insertIds;
        loading = false;
        load(0, MSG_REFRESH);
    }

    /** The next page, when there is one and nothing is loading. */
    public void loadMore() {
        if (hasMore) {
            load(cursor, MSG_MORE);
        }
    }

    private void load(long fromCursor, int what) {
        if (loading) {
            return;
        }
        loading = true;
        requestSeq++;
        // the list's loading view covers the first page only; a further page loads under the footer
        if (what == MSG_REFRESH) {
            callback.onLoadStart();
        }
        final String id = awemeId;
        final String ids = insertIds;
        TaskManager.getInstance().submit(handler, () -> {
            try {
                return api().fetchComments(id, fromCursor, PAGE_SIZE, ids).get();
            } catch (ExecutionException e) {
                throw RetrofitFactory.unwrapExecutionException(e);
            }
        }, (requestSeq << 2) | what);
    }

    private static CommentApi api() {
        return RetrofitFactory.createRetrofitInstance("https://api.example").create(CommentApi.class);
    }

    @Override
    public void handleMsg(Message msg) {
        if ((msg.what >> 2) != requestSeq) {
            return;
        }
        int what = msg.what & 3;
        loading = false;
        if (msg.obj instanceof Exception) {
            callback.onLoadError((Exception) msg.obj);
            return;
        }
        CommentListResponse response = (CommentListResponse) msg.obj;
        cursor = response.cursor;
        hasMore = response.hasMore == 1;
        List<CommentItem> comments = response.comments;
        if (what == MSG_REFRESH) {
            if (comments == null || comments.isEmpty()) {
                callback.onLoadEmpty();
            } else {
                callback.onRefreshLoaded(comments, hasMore);
            }
        } else {
            callback.onDataLoaded(comments, hasMore);
        }
        callback.onIdle();
    }
}
