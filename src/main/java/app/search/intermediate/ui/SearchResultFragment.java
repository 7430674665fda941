package app.search.intermediate.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.google.android.material.appbar.AppBarLayout;
import com.ss.android.ugc.aweme.R;

import java.util.ArrayList;
import java.util.List;

import app.hotspot.filter.model.FilterOption;
import app.hotspot.filter.model.FilterOptionPatch;
import app.image.fresco.loader.base.BaseFragment;
import app.network.monitor.NetworkMonitor;
import app.network.monitor.NetworkStateListener;
import app.search.suggest.SearchCallback;
import search.model.SearchParam;
import search.model.SearchViewModel;
import search.model.SuggestResult;
import search.model.TagResult;
import search.model.UserResult;
import search.model.VideoResult;

/**
 * One result tab of the search page: the results for the searched keyword in a list under an
 * app bar, with a status view for loading, empty and error. The presenter that a subclass sets up
 * in initPresenter fetches the pages and hands them back through SearchResultCallback.
 */
public abstract class SearchResultFragment extends BaseFragment
        implements NetworkStateListener, SearchResultCallback {

    /** The SearchParam of the search, under the key the tab pager gives each tab. */
    public static final String ARG_SEARCH_PARAM = "search_key";

    public SearchCallback presenter;
    public RecyclerView.Adapter adapter;
    public final List<Object> items = new ArrayList<>();

    /** True while the search page shows results (state 2 of SearchViewModel.intermediateState). */
    public boolean stateReady;
    /** A refresh was asked for before the results state was reached. */
    public boolean refreshPending;

    public int enterType;
    public int searchSource;
    public String defaultKeyword;
    public String defaultEnterMethod;
    public FilterOption filterOption = FilterOptionPatch.checkNullPatch(null);
    /** Highest adapter position the user has seen so far, -1 before any. */
    public int lastShownPosition = -1;

    public RecyclerView recyclerView;
    public DmtStatusView statusView;
    private AppBarLayout appBarLayout;
    private String keyword;

    /** Name of the tab, as the tab-show event reports it. */
    public abstract String getTabName();

    /** Creates the presenter and attaches its loader. */
    public abstract void initPresenter();

    /** Creates the adapter over items. */
    public abstract void initAdapter();

    /** The search type the v3 search event reports; the tab name unless a tab says otherwise. */
    public String getLabelName() {
        return getTabName();
    }

    /** Whether the first page loads as soon as the results state is reached. */
    public boolean isAutoLoad() {
        return false;
    }

    public String getEventPageName() {
        return "search_result";
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SearchHelper getHelper() {
        return SearchHelper.INSTANCE;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public boolean isViewReady() {
        return getView() != null && recyclerView != null;
    }

    public boolean isViewActive() {
        return isAdded() && getView() != null;
    }

    public boolean isUserVisible() {
        return isShownToUser();
    }

    /**
     * Marks what the list shows now; true once it shows at least one item, so that the layout
     * listener can stop waiting.
     */
    public static boolean handleVisibleItems(SearchResultFragment fragment, RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || manager.getItemCount() == 0) {
            return false;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (last < 0) {
            return false;
        }
        fragment.lastShownPosition = Math.max(fragment.lastShownPosition, last);
        return true;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        Bundle args = getArguments();
        SearchParam param = args == null ? null : (SearchParam) args.getSerializable(ARG_SEARCH_PARAM);
        if (param != null) {
            keyword = param.keyword;
            enterType = param.searchFrom;
        }
        NetworkMonitor.INSTANCE.registerListener(this);
        initPresenter();
        if (presenter != null) {
            presenter.view = this;
        }
        SearchViewModel viewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        viewModel.getIntermediateState().observe(this, new TabStateObserver(this));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void afterViewCreated(View view, Bundle savedInstanceState) {
        super.afterViewCreated(view, savedInstanceState);
        appBarLayout = view.findViewById(R.id.search_result_app_bar);
        statusView = view.findViewById(R.id.status_view);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initStatusView();
        initAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerIdleListener(this));
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, recyclerView));
        if (isAutoLoad()) {
            refreshResults(false);
        }
    }

    /** The status view's error view retries the search when tapped. */
    public void initStatusView() {
        DmtStatusView.a builder = DmtStatusView.a.a(getContext());
        builder.errorView.setOnClickListener(v -> retrySearch());
        statusView.setBuilder(builder);
    }

    /** Loads the first page now if results are shown, else once they are. */
    public void refreshResults(boolean force) {
        if (!stateReady && !force) {
            refreshPending = true;
            return;
        }
        refreshPending = false;
        onPageChanged(1);
    }

    public void retrySearch() {
        onPageChanged(1);
    }

    public void onPageChanged(int page) {
        onPageChanged(page, filterOption);
    }

    /** Loads the given page with the given filter; the first page shows the loading view. */
    public void onPageChanged(int page, FilterOption filterOption) {
        this.filterOption = filterOption;
        if (page == 1 && statusView != null) {
            if (statusView.g(true)) {
                statusView.showLoading();
            } else {
                reportNetworkUnavailable();
            }
        }
    }

    public void reportNetworkUnavailable() {
    }

    /** A page came back empty. */
    public void onLoadData() {
        showEmptyState();
    }

    public void showEmptyState() {
        if (statusView != null) {
            statusView.c();
        }
    }

    /** Search ads: the ad service is not part of this build, so there is none to show. */
    public void showSearchAd(Object ad) {
        if (statusView != null) {
            statusView.a();
        }
    }

    public void sendV3SearchLog(boolean success) {
    }

    @Override
    public void onNetworkStateChanged(NetworkMonitor.NetworkState networkState) {
    }

    public View findView(int viewId) {
        View root = getView();
        return root == null ? null : root.findViewById(viewId);
    }

    public void clearViewCache() {
    }

    @Override
    public void onItemsLoaded(List<Object> objects) {
        items.clear();
        if (objects != null) {
            items.addAll(objects);
        }
        sendV3SearchLog(true);
        if (items.isEmpty()) {
            onLoadData();
        } else if (statusView != null) {
            statusView.a();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (recyclerView != null) {
            recyclerView.post(new ExpandAppBarRunnable(this));
        }
    }

    @Override
    public void onSuggestion(SuggestResult suggestResult) {
    }

    @Override
    public void onTagResult(TagResult tagResult) {
    }

    @Override
    public void onUserResult(UserResult userResult) {
    }

    @Override
    public void onVideoResult(VideoResult videoResult) {
    }

    @Override
    public void afterDestroy() {
        super.afterDestroy();
        NetworkMonitor.INSTANCE.unregisterListener(this);
    }
}
