/*
 * Shows a video's comments in a dialog pinned to the right edge of the screen, loads them page by
 * page through a CommentLoader and passes the loader's callbacks on to a CommentListPresenter.
 * showCommentDialog either creates the fragment under a fixed tag or reuses the one already there.
 * Creating the view wires up the list, adapter, loader, scroll listener and network listener, then
 * calls bindAweme. bindAweme builds a new presenter for the current video and asks for the first
 * page. The hasMore, isLoadingMore and lastLoadMorePosition flags are set by the loader callbacks
 * and read by the scroll listener to decide when to fetch the next page.
 */
package carplay.comment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.comment.ui.CommentLoadingLayout;
import com.ss.android.ugc.aweme.common.widget.WrapLinearLayoutManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import app.login.guide.LoginGuideStore;
import app.login.guide2.CommentLoginGuideFragment;
import app.login.guide2.LoginGuideContract;
import app.comment.adapter.CommentAdapter;
import app.launch.DiffUtils;
import app.comment.publish.CommentListPresenter;
import carplay.commentkit.api.VideoApiListener;
import app.comment.event.CommentEvent;
import carplay.commentkit.listener.CommentCallback;
import carplay.commentkit.loader.CommentLoadCallback;
import carplay.commentkit.loader.CommentLoader;
import carplay.commentkit.loader.CommentDataSource;
import app.comment.model.CommentItem;
import app.video.time.ReplyDataManager;
import app.feed.track.holder.BaseCardAdapter;
import app.main.core.car.module.common.callback.AwemeCallback;
import app.util.count.CountFormatter;
import app.util2.ScreenUtils;
import app.feed.event.ValueCallback2;
import app.social.video.client.common.model.aweme.AwemeStatistics;
import app.network.monitor.NetworkMonitor;
import app.network.monitor.NetworkStateListener;
import app.net.ToastUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import app.comment.listener.CommentViewInternalListener;
import app.main.core.car.module.recycler.wrapper.WrapperAdapter;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.comment.adapter.NewCommentViewHolder;
import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommentDialogFragment extends f.l.a.c implements AwemeCallback<CommentItem>, CommentLoadCallback, BaseCardAdapter.AdapterListener, ValueCallback2, CommentCallback, VideoApiListener, NetworkStateListener, LoginGuideContract, CommentViewInternalListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set on every call of showCommentDialog, whether or not a new fragment is made, and shared by
     * all instances.
     */
    public static long lastOpenTimeMillis;
    /**
     * Screen sizes are static and rewritten each time I2 runs; visibleHeight is set to the full
     * screen height.
     */
    public static int screenHeight;
    public static int screenWidth;
    public static int visibleHeight;
    public CommentAdapter commentAdapter;
    public Aweme aweme;
    public CommentParam commentParam = new CommentParam();
    public long resumeTimeMillis;
    /**
     * Paging gate for the scroll listener: a next page is requested only while this is true,
     * hasMore is true and no load is in flight.
     */
    public boolean isLoadMoreEnabled = true;
    /**
     * The scroll listener needs dy to be above this; at 0 only downward scrolls (dy > 0) can
     * trigger a page load.
     */
    public int scrollThreshold = 0;
    /**
     * The last visible position that triggered a load, so the same position does not ask twice; -1
     * means none yet, and bindAweme resets it.
     */
    public int lastLoadMorePosition = -1;
    public int accumulatedScroll = 0;
    /**
     * Set just before loadMore and cleared again by onDataLoaded, onLoadError and onCancel.
     */
    public boolean isLoadingMore;
    public boolean hasMore = true;
    public TextView titleView;
    public String extraText;
    public RecyclerView recyclerView;
    public boolean isDialogShown = false;
    public final Map<String, Integer> pendingCommentPositions = new HashMap<>(5);
    public CommentLoader commentLoader;
    public CommentDataSource commentDataSource;
    public User currentUser;
    public CommentLoadingLayout loadingLayout;
    public CommentLoginGuideFragment loginFragment;
    public ReplyDataManager replyDataManager;
    public CommentListPresenter commentListPresenter;

    /**
     * Opens the comments of a video over the activity, or shows the open dialog again with this
     * video's comments; null when there is no activity to show it in.
     */
    public static CommentDialogFragment showCommentDialog(Activity activity, Aweme aweme, CommentParam param) {
        // The activity is later cast to FragmentActivity, so callers must pass one or the cast
        // throws.
        if (activity == null || activity.isFinishing() || aweme == null) {
            return null;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        CommentDialogFragment fragment = (CommentDialogFragment) manager.findFragmentByTag("comment_fragment_tag");
        lastOpenTimeMillis = SystemClock.elapsedRealtime();
        if (fragment == null) {
            // A new fragment gets its fields before it is shown; its bindAweme runs later, from
            // M2, once its view exists.
            fragment = new CommentDialogFragment();
            fragment.aweme = aweme;
            fragment.commentParam = param;
            fragment.n3(manager, "comment_fragment_tag");
            return fragment;
        }
        // The fields are assigned before bindAweme, because bindAweme reads both aweme and
        // commentParam to build its request.
        fragment.aweme = aweme;
        fragment.commentParam = param;
        fragment.showDialog();
        fragment.bindAweme();
        return fragment;
    }

    public String getAwemeIdForRequest() {
        // Uses the id of the video object when there is one, otherwise the id carried in the
        // parameters.
        return aweme != null ? aweme.getAid() : commentParam.awemeId;
    }

    public String getEventType() {
        return commentParam.eventType;
    }

    @Override
    public Dialog l3(Bundle bundle) {
        return new Dialog(W2(), h0);
    }

    @Override
    public View v2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout is drawn; the layout
        // resource comes from the application's custom-resource lookup.
        Window window = l0.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return inflater.inflate(AwemeApplication.getInstance().getCustomResource(AwemeApplication.CARPLAY_COMMENT_DIALOG_KEY), container, false);
    }

    /**
     * The panel takes 40% of the screen's width at its right edge, over the whole height.
     */
    @Override
    public void I2() {
        K = true;
        resumeTimeMillis = SystemClock.elapsedRealtime();
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        visibleHeight = screenHeight;
        Window window = l0.getWindow();
        if (window != null) {
            window.setGravity(android.view.Gravity.END | android.view.Gravity.TOP);
            // For example, a screen 1920 px wide gives a panel (int)(1920 * 0.4) = 768 px wide.
            window.setLayout((int) (screenWidth * 0.4), WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void M2(View view, Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.comment_title);
        loadingLayout = view.findViewById(R.id.comment_loading_layout);
        recyclerView = view.findViewById(R.id.comment_list);
        // This manager is captured by the scroll listener to read the last visible position and
        // the item count.
        final LinearLayoutManager layoutManager = new WrapLinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        replyDataManager = new ReplyDataManager();
        commentAdapter = new CommentAdapter(new NewCommentViewHolder.Config(), this, this, recyclerView, commentParam);
        commentAdapter.adapterListener = this;
        recyclerView.setAdapter(new WrapperAdapter(commentAdapter));
        commentLoader = new CommentLoader(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                accumulatedScroll += dy;
                int last = layoutManager.findLastVisibleItemPosition();
                // The next page is asked for once the list nears its end, once per position.
                if (isLoadMoreEnabled && hasMore && !isLoadingMore && dy > scrollThreshold
                        && last != lastLoadMorePosition && last >= layoutManager.getItemCount() - 3) {
                    lastLoadMorePosition = last;
                    isLoadingMore = true;
                    commentLoader.loadMore();
                }
            }
        });
        // Paired with the unregister in onDestroyView.
        NetworkMonitor.INSTANCE.registerListener(this);
        bindAweme();
    }

    /** Shows the title and loads the first page of the current video's comments. */
    public void bindAweme() {
        // Each bind makes a new presenter for the current id, so the loader callbacks after this
        // point act on this video's list.
        commentListPresenter = new CommentListPresenter(getContext(), getAwemeIdForRequest(), loadingLayout, recyclerView, replyDataManager);
        AwemeStatistics statistics = aweme != null ? aweme.getStatistics() : null;
        // Without statistics the count formats as 0.
        extraText = CountFormatter.formatCount(statistics != null ? statistics.getComemntCount() : 0);
        titleView.setText(getString(R.string.comment_dialog_title, extraText));
        // The paging state is reset so a newly bound video starts paging from its first page.
        hasMore = true;
        lastLoadMorePosition = -1;
        isLoadingMore = false;
        // A video closed to comments still loads its list; the user only gets a toast.
        if (!commentParam.enableComment) {
            ToastUtils.showToast(getContext(), R.string.can_not_comment);
        }
        commentLoader.refresh(getAwemeIdForRequest(), commentParam.getInsertCids());
        // The guide shows when the user is logged out and at least the expiry interval has passed
        // since "last_show_time". For example, with a one-day expiry and a last showing two hours
        // ago, it stays hidden. When the time was never stored, the default of 0 makes the elapsed
        // time the whole current epoch time.
        if (!UserManager.inst().isLogin() && System.currentTimeMillis()
                - LoginGuideStore.INSTANCE.getPrefs().getLong("last_show_time", 0) >= LoginGuideStore.INSTANCE.getExpireMillis()) {
            showLoginDialog();
        }
    }

    /** The login guide covers the list; it is offered again after the configured interval. */
    public void showLoginDialog() {
        // Needs the fragment's view, so it may only run once the view has been created.
        View container = getView().findViewById(R.id.comment_login_container);
        container.setVisibility(View.VISIBLE);
        loginFragment = new CommentLoginGuideFragment();
        loginFragment.setPresenter(this);
        getChildFragmentManager().beginTransaction().replace(R.id.comment_login_container, loginFragment).commitAllowingStateLoss();
        // The time is stored when the guide is shown, and this is what bindAweme's interval check
        // compares against.
        LoginGuideStore.INSTANCE.getPrefs().edit().putLong("last_show_time", System.currentTimeMillis()).apply();
    }

    public void hideLoginDialog() {
        // Does nothing when no guide is shown or the view is gone; clearing loginFragment makes a
        // second call do nothing too.
        if (loginFragment == null || getView() == null) {
            return;
        }
        getChildFragmentManager().beginTransaction().remove(loginFragment).commitAllowingStateLoss();
        loginFragment = null;
        getView().findViewById(R.id.comment_login_container).setVisibility(View.GONE);
    }

    public void showDialog() {
        if (l0 != null) {
            // Hiding and showing the window keeps the fragment under its tag, which lets
            // showCommentDialog find it and show it again.
            l0.show();
            isDialogShown = true;
        }
    }

    public void hideDialog() {
        if (l0 != null) {
            l0.hide();
            isDialogShown = false;
        }
    }

    public void dismissDialog() {
        // The flag is cleared before the fragment is closed.
        isDialogShown = false;
        k3(true, false);
    }

    @Override
    public void onDestroyView() {
        NetworkMonitor.INSTANCE.unregisterListener(this);
        super.onDestroyView();
    }

    @Override
    public void onPublishFailed(Exception error) {
        // These loader callbacks only forward to the presenter built by the latest bindAweme; the
        // ones below also update the paging flags.
        commentListPresenter.onPublishFailed(error);
    }

    @Override
    public void onCommentPublished(CommentItem item) {
        commentListPresenter.onCommentPublished(item);
    }

    @Override
    public void onPreLoad() {
        commentListPresenter.onPreLoad();
    }

    @Override
    public void onLoadStart() {
        commentListPresenter.onLoadStart();
    }

    @Override
    public void onLoadError(Exception error) {
        isLoadingMore = false;
        commentListPresenter.onLoadError(error);
    }

    @Override
    public void onCancel(Exception error) {
        isLoadingMore = false;
        commentListPresenter.onCancel(error);
    }

    @Override
    public void onCacheLoaded(List<CommentItem> cache, boolean more) {
        commentListPresenter.onCacheLoaded(cache, more);
    }

    @Override
    public void onDataLoaded(List<CommentItem> comments, boolean more) {
        isLoadingMore = false;
        hasMore = more;
        commentListPresenter.onDataLoaded(comments, more);
    }

    @Override
    public void onLoadEmpty() {
        // An empty result stops the scroll listener from asking for more pages.
        hasMore = false;
        commentListPresenter.onLoadEmpty();
    }

    // Replies go in above their comment's reply button.
    @Override
    public void onRepliesLoaded(String commentId, List<CommentItem> replies) {
        CommentAdapter adapter = (CommentAdapter) commentListPresenter.getAdapter();
        // A negative position, or a missing adapter, leaves the list unchanged.
        int position = adapter == null ? -1 : adapter.findCommentPosition(commentId, 11);
        if (position >= 0) {
            List<CommentItem> items = commentListPresenter.copyComments(adapter);
            // Inserting at the found position puts the replies before the item at that position,
            // in a copy of the list. The copy is then compared with the adapter's current items so
            // that only the changed rows update.
            items.addAll(position, replies);
            DiffUtils.dispatchUpdates(adapter, items, adapter.mItems);
        }
    }

    @Override
    public void onRefreshLoaded(List<CommentItem> comments, boolean more) {
        // A refresh updates hasMore from the loader's flag, so paging resumes or stops according
        // to the new first page.
        hasMore = more;
        commentListPresenter.onRefreshLoaded(comments, more);
    }

    @Override
    public void onIdle() {
        commentListPresenter.onIdle();
    }

    /** The list's footer asks for the next page again after an error. */
    @Override
    public void requestAwemes() {
        commentLoader.loadMore();
    }

    /**
     * A comment's own events (a like, a deletion) go to the pages that show its counts; a like
     * turns the comment's like on or off, and its row pulses with the new count.
     */
    @Override
    public void onResult(Object event) {
        if (event instanceof CommentEvent && ((CommentEvent) event).type == NewCommentViewHolder.ACTION_DIGG) {
            CommentItem comment = (CommentItem) ((CommentEvent) event).payload;
            // Each like event flips the state and moves the count the same way. For example,
            // status 0 with count 5 becomes status 1 with 6, and a second event restores 0 with 5.
            // The row is then notified with a payload so that only the like part is bound again.
            comment.diggStatus = comment.diggStatus == 1 ? 0 : 1;
            comment.diggCount += comment.diggStatus == 1 ? 1 : -1;
            commentAdapter.notifyItemChanged(commentAdapter.mItems.indexOf(comment), NewCommentViewHolder.ACTION_DIGG);
        }
        // Every event is posted, likes included, after any local update.
        EventBus.getDefault().post(event);
    }

    /** Back online with nothing shown yet: the first page is loaded again. */
    @Override
    public void onNetworkStateChanged(NetworkMonitor.NetworkState networkState) {
        // The adapter is null until M2 has run, and a list that already shows comments is not
        // reloaded.
        if (NetworkUtils.isNetworkAvailable(getContext()) && commentAdapter != null && commentAdapter.getBasicItemCount() == 0) {
            commentLoader.refresh(getAwemeIdForRequest(), commentParam.getInsertCids());
        }
    }

    /** A mention in a comment opens that user's profile. */
    @Override
    public void onMentionClick(View view, TextExtraStruct textExtra) {
        // Mentions without a user id open nothing; otherwise the id is passed as the "uid" extra.
        if (textExtra != null && !TextUtils.isEmpty(textExtra.userId)) {
            startActivity(new android.content.Intent(getContext(), CarPlayUserProfileActivity.class).putExtra("uid", textExtra.userId));
        }
    }

    /**
     * Sticker taps do nothing here, and long presses return false.
     */
    @Override
    public void onStickerClick(View view, CommentItem comment) {
    }

    @Override
    public boolean onStickerLongClick(View view, CommentItem comment) {
        return false;
    }
}
