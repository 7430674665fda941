/*
 * Searches music page by page and folds the returned Music entries into the same MusicItem list
 * before storing the page. searchMusic runs the default music fetch or a keyword search on a
 * TaskManager worker. refresh also clears the exposure tracker first, and onLoadSuccess then
 * replaces or appends items by loadType and keeps hasMore and cursor, the same way the general
 * loader does.
 */
package app.search.suggest;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.search.api.SearchApi;

import com.ss.android.ugc.aweme.feed.model.Music;
import search.model.MusicItem;
import search.model.MusicSearchResult;
import app.social.video.core.module.search.stats.SearchStats;
import app.image.fresco.loader.TaskManager;

import common.util.AdUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 搜索音乐
 */
public class MusicSearchLoader extends SearchLoader<MusicItem, MusicSearchResult> {
    public String keyword;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isHasMore() {
        return data != null && data.hasMore;
    }

    public void searchMusic(String keyword, int cursor, int type, int hotSearch,
                            String tabName, int userType) {
        this.keyword = keyword;
        TaskManager.getInstance().submit(handler, new Callable() {
            @Override
            public Object call() throws InterruptedException {
                // An empty keyword uses the default music list with only cursor and count; a
                // keyword search also sends the loader's cursor field.
                if (TextUtils.isEmpty(keyword)) {
                    return SearchApi.fetchMusicList(cursor, hotSearch);
                }
                return SearchApi.searchMusicList(keyword, cursor, hotSearch, type, MusicSearchLoader.this.cursor,
                        tabName, userType);
            }
        }, 0);
    }

    @Override
    public void loadMore(Object... args) {
        // The cursor is 0 when isEmpty() is true and otherwise the stored page's cursor, with type
        // 1, count 20 and lastSearchId as tab name.
        searchMusic((String) args[1], isEmpty() ? 0 : data.cursor,
                1, 20, lastSearchId, (int) args[3]);
    }

    @Override
    public void refresh(Object... args) {
        // Exposure data from the previous search is cleared before a new first page is requested.
        SearchStats.ExposureTracker.clear();
        // Five or more args give args[3] as the count and args[4] as the user type; with fewer,
        // the count defaults to 20 and args[3] is the user type.
        if (args.length >= 5) {
            searchMusic((String) args[1], 0, (int) args[2], (int) args[3], "", (int) args[4]);
        } else {
            searchMusic((String) args[1], 0, (int) args[2], 20, "", (int) args[3]);
        }
    }

    @Override
    public void onLoadSuccess(MusicSearchResult result) {
        super.onLoadSuccess(result);
        List<MusicItem> items = result.items;
        // Each Music is wrapped as a MusicItem and appended to result.items, so both lists
        // feed one item list; a null musics list throws.
        for (Music musicInfo : result.musics) {
            MusicItem item = new MusicItem();
            item.setMusic(musicInfo);
            item.setHasMore(result.hasMore);
            item.setRequestId(result.requestId);
            items.add(item);
        }
        Logger.i("doSearch", "Search Music: list size is " + items.size());
        empty = AdUtils.isEmpty(items);
        if (!empty) {
            // Every item, including the wrapped musics, ends up with the loader's requestId, which
            // replaces the per-item value set from result.requestId.
            for (MusicItem item : items) {
                item.setRequestId(requestId);
            }
            switch (loadType) {
                case 1:
                    data = result;
                    // The musics are already wrapped into items at this point, so the stored
                    // result's musics list is emptied.
                    result.musics = new ArrayList<>();
                    replaceItems(items);
                    break;
                case 4:
                    appendItems(items);
                    // hasMore can only go from true to false across pages, because the stored
                    // value is ANDed with each new page's flag.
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
            // An empty page of any load type turns paging off once a result exists.
            if (data != null) {
                data.hasMore = false;
            }
        }
    }
}
