package com.ss.android.ugc.aweme.following.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.List;

import app.analytics.event2.presenter.AwemeCallback;
import app.analytics.event2.presenter.BaseFeedPresenter;
import app.carplay.profile.TeenProfileActionListener;
import app.net.ToastUtils;
import app.profile.user.FollowPresenter;
import following.fragment.UserArgs;
import following.fragment.action.FollowAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A user's follower or following list page; PageType names which of the two lists a page shows.
 * The page takes its UserArgs from the arguments, shows the users that its presenter loads page by
 * page (the first when the view is made, the next when the list is scrolled to its end), and
 * follows or unfollows the users of its rows through a FollowPresenter.
 */
public abstract class SimpleUserFragment extends Fragment
        implements AwemeCallback<User>, FollowAction, TeenProfileActionListener {
    public enum PageType {
        follower,
        following
    }

    public UserArgs userArgs;
    public FollowingAdapter adapter;
    /** The list's user count, shown above it. */
    public TextView followerFollowingCount;
    public DmtStatusView statusView;
    public RecyclerView recyclerView;
    public boolean hasMore;
    private FollowPresenter followPresenter;

    /** Creates the presenter and attaches its loader for userArgs' user. */
    public abstract void initPresenter();

    public abstract BaseFeedPresenter createPresenter();

    public abstract int getEmptyTextRes();

    public abstract int getLayoutRes();

    /** The page the follow events of the list are reported from. */
    public abstract String getEventType();

    public void onEmptyListShown() {
    }

    /** Another user's list rather than the signed-in user's own. */
    public boolean isFriendList() {
        return userArgs != null && !userArgs.isMine();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            userArgs = (UserArgs) args.getSerializable(FollowingFollowerActivity.KEY_USER_ARGS);
        }
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        followerFollowingCount = view.findViewById(R.id.follower_following_count);
        statusView = view.findViewById(R.id.status_view);
        DmtStatusView.a builder = DmtStatusView.a.a(getContext()).setEmptyText(getEmptyTextRes());
        builder.errorView.setOnClickListener(v -> refresh());
        statusView.setBuilder(builder);
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FollowingAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                BaseFeedPresenter presenter = createPresenter();
                if (hasMore && presenter != null && !presenter.isLoading()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    presenter.fetchFeed(4);
                }
            }
        });
        refresh();
    }

    /** Loads the first page again. */
    public void refresh() {
        BaseFeedPresenter presenter = createPresenter();
        if (presenter != null && statusView.g(true)) {
            statusView.showLoading();
            presenter.fetchFeed(1);
        }
    }

    private void showUsers(List<User> users, boolean more) {
        adapter.users.clear();
        if (users != null) {
            adapter.users.addAll(users);
        }
        adapter.notifyDataSetChanged();
        statusView.b(!adapter.users.isEmpty());
        // The presenter sets the paging flag from the response first; a page that says no more
        // ends paging.
        if (!more) {
            hasMore = false;
        }
    }

    @Override
    public void showLoadEmpty() {
        showUsers(null, false);
        onEmptyListShown();
    }

    @Override
    public void showLoadError(Exception e) {
        statusView.d();
    }

    @Override
    public void showLoadMoreError(Exception e) {
        ToastUtils.showToast(getContext(), R.string.load_more_failed);
    }

    @Override
    public void onLoadLatestError(Exception e) {
        statusView.d();
    }

    @Override
    public void onRefreshResult(List<User> list, boolean hasMore) {
        showUsers(list, hasMore);
    }

    @Override
    public void onLoadLatestResult(List<User> list, boolean hasMore) {
        showUsers(list, hasMore);
    }

    /** The loader keeps every page in one list, so the whole list is shown again. */
    @Override
    public void onLoadMoreResult(List<User> list, boolean hasMore) {
        showUsers(list, hasMore);
    }

    /** Turns the user's follow on or off; the row shows what the server then reports. */
    @Override
    public void follow(User user) {
        if (followPresenter == null) {
            followPresenter = new FollowPresenter();
            followPresenter.model = this;
        }
        followPresenter.setUser(user);
        followPresenter.startRequest(user.getUid(), user.getFollowStatus() != 0 ? 0 : 1);
    }

    /** The follow presenter has written the new state into the user of the row. */
    @Override
    public void onProgress(int followStatus, int followerStatus) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleError(Exception e, Function0<Unit> retry, Function0<Unit> report) {
        report.invoke();
    }

    /** Follows a user not followed yet; false when there is nothing to follow. */
    @Override
    public boolean canFollow(User user) {
        if (user.getFollowStatus() != 0) {
            return false;
        }
        follow(user);
        return true;
    }
}
