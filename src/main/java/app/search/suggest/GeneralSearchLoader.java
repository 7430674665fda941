/*
 * Loads challenge search results page by page on a TaskManager worker and merges each page into
 * the stored result. refresh and loadMore unpack their varargs into searchGeneral, which runs
 * either the default challenge fetch or a keyword search. The page comes back through
 * onLoadSuccess, where loadType decides whether it replaces or extends the list, and hasMore and
 * cursor are updated.
 */
package app.search.suggest;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.search.api.SearchApi;

import search.model.ChallengeItem;
import app.social.video.core.module.search.model.GeneralSearchResult;
import app.image.fresco.loader.TaskManager;

import common.util.AdUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 综合搜索
 */
public class GeneralSearchLoader extends SearchLoader<ChallengeItem, GeneralSearchResult> {
    public String keyword;

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean isHasMore() {
        return data != null && data.hasMore;
    }

    public void searchGeneral(String keyword, int cursor, int type, int hotSearch,
                              String tabName, int userType) {
        this.keyword = keyword;
        TaskManager.getInstance().submit(handler, new Callable() {
            @Override
            public Object call() throws InterruptedException {
                // An empty or null keyword falls back to the default list, which takes only the
                // cursor and count. A keyword search also passes the loader's own cursor field,
                // which SearchCallback.setCursor sets.
                if (TextUtils.isEmpty(keyword)) {
                    return SearchApi.fetchChallengeList(cursor, hotSearch);
                }
                return SearchApi.searchChallengeList(keyword, cursor, hotSearch, type, GeneralSearchLoader.this.cursor,
                        tabName, userType);
            }
        }, 0);
    }

    @Override
    public void loadMore(Object... args) {
        // Paging starts at cursor 0 when isEmpty() is true, and otherwise at the cursor of the
        // last stored page; lastSearchId is passed as the tab name.
        searchGeneral((String) args[1], isEmpty() ? 0 : data.cursor,
                1, 20, lastSearchId, (int) args[3]);
    }

    @Override
    public void refresh(Object... args) {
        // With five or more args, args[3] is the count and args[4] the user type; with fewer, the
        // count is 20 and args[3] is the user type. For example, refresh(x, "cat", 0, 1) runs
        // searchGeneral("cat", 0, 0, 20, "", 1).
        if (args.length >= 5) {
            searchGeneral((String) args[1], 0, (int) args[2], (int) args[3], "", (int) args[4]);
        } else {
            searchGeneral((String) args[1], 0, (int) args[2], 20, "", (int) args[3]);
        }
    }

    @Override
    public void onLoadSuccess(GeneralSearchResult result) {
        super.onLoadSuccess(result);
        List<ChallengeItem> items = result.items;
        empty = AdUtils.isEmpty(items);
        if (!empty) {
            for (ChallengeItem item : items) {
                item.getChallenge();
                item.setRequestId(result.requestId);
            }
            // loadType 1 replaces the list with this page and 4 appends to it; any other value
            // leaves the stored data unchanged.
            switch (loadType) {
                case 1:
                    data = result;
                    result.items = new ArrayList<>();
                    replaceItems(items);
                    break;
                case 4:
                    appendItems(items);
                    // Once any page reports no more results, hasMore stays false: a stored true
                    // and a new false give false, and later pages cannot set it back.
                    data.hasMore = result.hasMore && data.hasMore;
                    data.cursor = result.cursor;
                    break;
                default:
                    break;
            }
        } else {
            if (loadType == 1) {
                data = result;
                onEmpty();
            }
            // Any empty page ends paging, and the check covers the case where nothing has been
            // stored yet.
            if (data != null) {
                data.hasMore = false;
            }
        }
    }
}
