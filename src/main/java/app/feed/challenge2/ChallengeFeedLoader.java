/*
 * Loads challenge feed pages in the background and merges them into the data field inherited from
 * PresenterView. refresh and loadMore both call loadPage, which records pageIndex and submits a
 * ChallengeFeedApi fetch to TaskManager together with handler. handleResult then swaps each item
 * for AwemeManager's cached instance and logs its request info. Depending on requestType, it
 * replaces data (1) or appends to it (4). getItems2 and hasMore read from that merged response.
 */
package app.feed.challenge2;

import app.analytics.event2.presenter.PresenterView;
import app.feed.api.ChallengeFeedApi;
import app.feed.response.ChallengeFeedResponse;
import app.image.fresco.loader.TaskManager;
import app.player.prestart.AwemeManager;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import common.util.AdUtils;

import java.util.List;
import java.util.concurrent.Callable;

public class ChallengeFeedLoader extends PresenterView {
    public int pageIndex = 0;

    @Override
    public boolean checkParams(Object... args) {
        // Argument layout: index 1 holds the challenge id or hashtag String, index 2 the pageIndex
        // Integer, and index 3 the byHashtag Boolean; index 0 is not read here.
        if (args == null || args.length != 4) {
            return false;
        }
        return true;
    }

    @Override
    public void handleResult(Object result) {
        ChallengeFeedResponse response = (ChallengeFeedResponse) result;
        // A null or empty page keeps the items already loaded but sets hasMore to 0, so hasMore()
        // returns false from then on.
        if (null == response || AdUtils.isListEmpty(response.awemeList)) {
            empty = true;
            if (null != data) {
                ((ChallengeFeedResponse) data).hasMore = 0;
            }
            return;
        }
        empty = false;
        int size = response.awemeList.size();
        for (int i = 0; i < size; i++) {
            Aweme aweme = response.awemeList.get(i);
            // cacheAweme returns the instance to keep, and it is written back into slot i so later
            // readers share that object.
            Aweme loadedAweme = AwemeManager.getInstance().cacheAweme(aweme);

            // key: the aid followed by the offset page index
            String index = loadedAweme.getAid() + (pageIndex + 3000);

            // The key joins the aid string with the number pageIndex + 3000, e.g. aid "123" on
            // pageIndex 2 gives "1233002"; i is the item's position in this page.
            AwemeManager.getInstance().
                    putRequestInfo(index, response.requestId, i);
            // 用复用的对象替换新结果
            response.awemeList.set(i, loadedAweme);
        }

        // A requestType other than 1 or 4 leaves data unchanged.
        switch (requestType) {

            case 1:
                data = response;
                break;
            // On the first append data is still null, so the page is taken as is. Later pages add
            // their items, move the cursor forward, and AND hasMore, so a single 0 sticks: 1 & 0 =
            // 0.
            case 4:
                if (data == null) {
                    data = response;
                    break;
                }
                ((ChallengeFeedResponse) data).awemeList.addAll(response.awemeList);
                ((ChallengeFeedResponse) data).cursor = response.cursor;
                ((ChallengeFeedResponse) data).hasMore = ((ChallengeFeedResponse) data).hasMore & response.hasMore;
                break;
        }
    }

    @Override
    public List<Aweme> getItems2() {
        if (data == null) {
            return null;
        }
        return ((ChallengeFeedResponse) data).awemeList;
    }

    @Override
    public boolean hasMore() {
        if (null != data) {
            return ((ChallengeFeedResponse) data).hasMore == 1;
        }
        return false;
    }

    @Override
    public void loadMore(Object... args) {
        // Continues from the stored cursor, or from 0 when nothing is loaded yet; pages are always
        // 20 items.
        loadPage((String) args[1],
                isDataEmpty() ? 0 : ((ChallengeFeedResponse) data).cursor,
                20,
                (Integer) args[2],
                (Boolean) args[3]);
    }

    @Override
    public void refresh(Object... args) {
        // A refresh always restarts at cursor 0 with 20 items.
        loadPage((String) args[1],
                0,
                20,
                (Integer) args[2],
                (Boolean) args[3]);
    }

    @Override
    public void setAwemeList(List awemeList) {
        // An injected list is treated as pageable, with hasMore forced to 1 so loadMore can
        // continue past it.
        if (data == null) {
            data = new ChallengeFeedResponse();
        }
        ((ChallengeFeedResponse) data).hasMore = 1;
        ((ChallengeFeedResponse) data).awemeList = awemeList;
    }

    /**
     * pageIndex is stored before submitting so handleResult builds its keys with it. It is also
     * passed to the API as loadMode, so a value of 2 picks the challenge endpoint.
     */
    public final void loadPage(final String challenge, final long cursor, final int count, final int pageIndex, final boolean byHashtag) {
        this.pageIndex = pageIndex;
        TaskManager.getInstance().submit(handler, new Callable() {
            @Override
            public Object call() {
                return ChallengeFeedApi.fetchChallengeAwemes(challenge, cursor, count, pageIndex, byHashtag);
            }
        }, 0);
    }
}
