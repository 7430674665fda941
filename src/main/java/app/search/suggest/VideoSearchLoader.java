/*
 * Searches videos with a filter option, blocking on a RetrofitFuture-style call inside a
 * TaskManager worker. The keyword and a patched filterOption are stored on the loader, so a
 * one-argument refresh or loadMore can repeat the last search. onLoadSuccess swaps each video for
 * its AwemeManager-cached instance and records its absolute list position. The page then replaces
 * or extends the stored list by loadType, with hasMore and cursor kept as in the other loaders.
 */
package app.search.suggest;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.search.api.SearchApiNew;

import app.player.prestart.AwemeManager;
import app.hotspot.filter.model.FilterOption;
import app.hotspot.filter.model.FilterOptionPatch;
import app.social.video.core.module.search.model.VideoSearchResult;
import app.social.video.core.module.search.stats.SearchStats;
import app.image.fresco.loader.TaskManager;

import common.util.AdUtils;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * 搜索视频
 */
public class VideoSearchLoader extends SearchLoader<Aweme, VideoSearchResult> {
    public String keyword;

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public boolean isHasMore() {
        return data != null && data.hasMore;
    }

    /**
     * Passed to the search API as the search id argument of every request.
     */
    public String searchId = "video_search";

    public void searchVideos(String keyword, int cursor, int type, int hotSearch,
                             String tabName, int userType, FilterOption filterOption) {
        // The log labels arguments by position: type as pullRefresh, hotSearch as count, tabName
        // as searchId and userType as correctTyep.
        Logger.d("SearchDebug", "searchVideoList() called with: keyword = [" + keyword + "], cursor = ["
                + cursor + "], pullRefresh = [" + type + "], count = [" + hotSearch + "], searchId = ["
                + tabName + "], correctTyep = [" + userType + "], filterOption = ["
                + filterOption + "]");
        this.keyword = keyword;
        // The patched option is stored, and the sort type and publish time are later read from it;
        // filterCheckPatch, however, receives the raw argument.
        this.filterOption = FilterOptionPatch.checkNullPatch(filterOption);
        TaskManager.getInstance().submit(handler, new Callable() {
            @Override
            public Object call() throws InterruptedException, ExecutionException {
                // The exposure tracker is cleared on the worker thread before each video request,
                // both for refresh and for loadMore.
                SearchStats.ExposureTracker.clear();
                SearchApiNew.RealApi api = SearchApiNew.retrofit.create(SearchApiNew.RealApi.class);
                // get() blocks the worker until the response arrives; a failed request surfaces
                // from call() as an ExecutionException.
                return api.searchFeedList(keyword, cursor, hotSearch, searchId, type,
                        VideoSearchLoader.this.cursor, tabName, userType,
                        FilterOptionPatch.filterCheckPatch(filterOption),
                        VideoSearchLoader.this.filterOption.getSortType(),
                        VideoSearchLoader.this.filterOption.getPublishTime()).get();
            }
        }, 0);
    }

    @Override
    public void loadMore(Object... args) {
        // A single argument repeats the stored keyword and filterOption with user type 1.
        // Otherwise args[1], args[3] and args[4] give the keyword, user type and filter. Each page
        // asks for 10 items.
        if (args.length == 1) {
            searchVideos(keyword, isEmpty() ? 0 : data.cursor,
                    1, 10, lastSearchId, 1, filterOption);
        } else {
            searchVideos((String) args[1], isEmpty() ? 0 : data.cursor,
                    1, 10, lastSearchId, (int) args[3], (FilterOption) args[4]);
        }
    }

    @Override
    public void refresh(Object... args) {
        // A single-argument refresh reruns the stored keyword and filter from cursor 0 with type 0
        // and user type 1.
        if (args.length == 1) {
            searchVideos(keyword, 0, 0, 10, "", 1, filterOption);
        } else {
            searchVideos((String) args[1], 0, (int) args[2], 10,
                    "", (int) args[3], (FilterOption) args[4]);
        }
    }

    @Override
    public void onLoadSuccess(VideoSearchResult result) {
        super.onLoadSuccess(result);
        // A null result counts as empty instead of throwing.
        empty = (result == null || AdUtils.isEmpty(result.items));
        if (!empty) {
            List<Aweme> list = result.items;
            Logger.i("doSearch", "Search Video: result list size is " + list.size());
            for (int i = 0, len = list.size(); i < len; i++) {
                Aweme aweme = result.items.get(i);
                // The cached instance may differ from the parsed one, so list.set below puts it
                // back into the page before the page is stored.
                aweme = AwemeManager.getInstance().cacheAweme(aweme);
                int base = 0;
                // base is the size of the currently stored list, so positions run on across pages:
                // with 20 items stored, a page of 10 is recorded at 20 to 29.
                if (data != null && data.items != null) {
                    base = data.items.size();
                }
                aweme.setRequestId(requestId);
                // Request info is keyed by the aweme id with "11000" appended and records the
                // requestId and the item's absolute position.
                AwemeManager.getInstance().putRequestInfo(aweme.getAid() + "11000",
                        requestId, i + base);
                list.set(i, aweme);
            }
            switch (loadType) {
                case 1:
                    data = result;
                    replaceItems(list);
                    break;
                case 4:
                    appendItems(list);
                    data.hasMore = result.hasMore && data.hasMore;
                    data.cursor = result.cursor;
                    break;
                default:
                    break;
            }
        } else {
            // An empty first page stores the result, which may be null, and triggers onEmpty. The
            // null check below then skips the hasMore reset.
            if (loadType == 1) {
                data = result;
                onEmpty();
            }
            if (data != null) {
                data.hasMore = false;
            }
        }
    }
}
