/*
 * Loads category feed pages in the background and merges them into the inherited data field as an
 * AwemeListPage. refresh and loadMore call loadPage, which records pageIndex and submits a
 * FeedListApi fetch to TaskManager with handler. handleResult replaces each item with
 * AwemeManager's cached copy and records request info. For requestType 1 it swaps in the new page;
 * for 4 it appends the page.
 */
package app.feed.list;

import app.analytics.event2.presenter.PresenterView;
import app.feed.net.FeedListApi;
import app.feed.net.model.AwemeListPage;
import app.image.fresco.loader.TaskManager;
import app.player.prestart.AwemeManager;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import common.util.AdUtils;

import java.util.List;
import java.util.concurrent.Callable;

public class FeedListLoader extends PresenterView {

    public int pageIndex = 0;

    @Override
    public boolean checkParams(Object... args) {
        // At least three arguments are needed: index 1 is the category String and index 2 the
        // pageIndex Integer. Any extra arguments are allowed but not read.
        if (args == null || args.length < 3) {
            return false;
        }
        return true;
    }

    @Override
    public void handleResult(Object result) {
        AwemeListPage response = (AwemeListPage) result;
        // An empty or null page ends paging: hasMore drops to 0 so hasMore() turns false.
        if (null == response || AdUtils.isListEmpty(response.awemeList)) {
            empty = true;
            if (null != data) {
                ((AwemeListPage) data).hasMore = 0;
            }
            return;
        }
        empty = false;
        int size = response.awemeList.size();
        for (int i = 0; i < size; i++) {
            Aweme aweme = response.awemeList.get(i);
            // Slot i is overwritten with the cached instance that cacheAweme returns.
            Aweme loadedAweme = AwemeManager.getInstance().cacheAweme(aweme);

            // key: the aid followed by the offset page index
            String index = loadedAweme.getAid() + (pageIndex + 4000);

            // The key is the aid string followed by pageIndex + 4000, e.g. aid "123" on pageIndex
            // 1 gives "1234001".
            AwemeManager.getInstance().
                    putRequestInfo(index, response.requestId, i);
            // 用复用的对象替换新结果
            response.awemeList.set(i, loadedAweme);
        }

        // Other requestType values leave data as it was.
        switch (requestType) {
            case 1:
                data = response;
                break;
            // The first append just adopts the page. Later ones concatenate items, take the new
            // cursor, and AND hasMore so paging stays stopped once it hits 0.
            case 4:
                if (data == null) {
                    data = response;
                    break;
                }
                ((AwemeListPage) data).awemeList.addAll(response.awemeList);
                ((AwemeListPage) data).cursor = response.cursor;
                ((AwemeListPage) data).hasMore = ((AwemeListPage) data).hasMore & response.hasMore;
                break;
        }
    }

    @Override
    public List<Aweme> getItems2() {
        if (data == null) {
            return null;
        }
        return ((AwemeListPage) data).awemeList;
    }

    @Override
    public boolean hasMore() {
        if (null != data) {
            return ((AwemeListPage) data).hasMore == 1;
        }
        return false;
    }

    @Override
    public void loadMore(Object... args) {
        // Resumes from the stored cursor, or 0 when empty, fetching 20 items.
        loadPage((String) args[1],
                isDataEmpty() ? 0 : ((AwemeListPage) data).cursor,
                20,
                (Integer) args[2]);
    }

    @Override
    public void refresh(Object... args) {
        loadPage((String) args[1],
                0,
                20,
                (Integer) args[2]);
    }

    @Override
    public void setAwemeList(List awemeList) {
        // Forces hasMore to 1 so an injected list can still be paged forward.
        if (data == null) {
            data = new AwemeListPage();
        }
        ((AwemeListPage) data).hasMore = 1;
        ((AwemeListPage) data).awemeList = awemeList;
    }

    /**
     * pageIndex is saved for handleResult's keys and passed on to fetchFeedList.
     */
    public final void loadPage(final String category, final long cursor, final int count, final int pageIndex) {
        this.pageIndex = pageIndex;
        TaskManager.getInstance().submit(handler, new Callable() {
            @Override
            public Object call() {
                return FeedListApi.fetchFeedList(category, cursor, count, pageIndex);
            }
        }, 0);
    }
}
