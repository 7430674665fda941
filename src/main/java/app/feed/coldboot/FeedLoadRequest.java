package app.feed.coldboot;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.feed.api.FeedApi;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.analytics.event2.presenter.PresenterView;
import app.feed.nearby.NearbyFeedFetcher;
import app.image.fresco.loader.TaskManager;
import app.net.json.JsonApi;
import app.network4.UrlBuilder;
import app.player.prestart.AwemeManager;
import app.video.model.FeedCacheHolder;

/**
 * The recommend feed request. Its params are {pull type, feed type, third value, inserted aweme
 * id}: pull type 4 loads the next page after the current one, 2 loads a fresh page whose size is
 * the third value, any other reloads from the start. A load-more page is appended to the held one.
 */
public class FeedLoadRequest extends PresenterView<Aweme, FeedCacheHolder> {
    public static final String FEED_URL = "https://api.example/aweme/v1/feed/";
    public int count;
    public int feedType;
    /**
     * Set by the presenter while a change of the feed waits for this request to end.
     */
    public boolean pending;
    /**
     * The feed held so far, null until the first page arrives.
     */
    public FeedCacheHolder cacheHolder;

    public FeedLoadRequest() {
        this(10);
    }

    public FeedLoadRequest(int count) {
        this.count = count;
    }

    /**
     * The inserted aweme id of the params, passed on as the ids to stick at the feed's top.
     */
    public static String defaultParams(Object... params) {
        return params.length > 3 && params[3] instanceof String ? (String) params[3] : null;
    }

    @Override
    public boolean checkParams(Object... params) {
        return params.length >= 3 && params[0] instanceof Integer && params[1] instanceof Integer;
    }

    @Override
    public void refresh(Object... params) {
        if (requestType == 2) {
            loadWithCount(params);
        } else {
            loadDefault(params);
        }
    }

    @Override
    public void loadMore(Object... params) {
        loadWithOffset(params);
    }

    public void loadDefault(Object... params) {
        feedType = (Integer) params[1];
        fetch((Integer) params[0], count, 0, defaultParams(params));
    }

    public void loadWithOffset(Object... params) {
        feedType = (Integer) params[1];
        long cursor = cacheHolder == null ? 0 : cacheHolder.cursor;
        fetch((Integer) params[0], count, cursor, defaultParams(params));
    }

    public void loadWithCount(Object... params) {
        feedType = (Integer) params[1];
        fetch((Integer) params[0], (Integer) params[2], 0, defaultParams(params));
    }

    private void fetch(final int pullType, final int size, final long cursor, final String stickIds) {
        final int type = feedType;
        TaskManager.getInstance().submit(handler, new Callable<FeedCacheHolder>() {
            @Override
            public FeedCacheHolder call() throws InterruptedException {
                // Feed type 7 is the nearby feed, fetched with the place it is near.
                if (type == 7) {
                    return NearbyFeedFetcher.fetchNearbyFeed(FeedApi.API, 0, cursor, size, pullType, null);
                }
                UrlBuilder builder = new UrlBuilder(FEED_URL);
                builder.addParam("type", String.valueOf(type));
                builder.addParam("pull_type", String.valueOf(pullType));
                builder.addParam("count", String.valueOf(size));
                builder.addParam("cursor", String.valueOf(cursor));
                if (!TextUtils.isEmpty(stickIds)) {
                    builder.addParam("aweme_ids", stickIds);
                }
                return JsonApi.requestGetAs(0, builder.build(), FeedCacheHolder.class, null, null);
            }
        }, 0);
    }

    @Override
    public void handleResult(FeedCacheHolder page) {
        empty = page == null || page.awemes == null || page.awemes.isEmpty();
        if (!empty) {
            // Each video is shared through AwemeManager, as the other feeds do, so a like updates it.
            page.awemes.replaceAll(AwemeManager.getInstance()::cacheAweme);
            // The loaded videos are the candidates that the next cold boot starts from.
            ColdBootAwemeManager.INSTANCE.getAwemeList().addAllAbsent(page.awemes);
            ColdBootAwemeManager.INSTANCE.setAwemeListDirty(true);
        }
        if (requestType == 4 && cacheHolder != null && cacheHolder.awemes != null && page != null) {
            List<Aweme> merged = new ArrayList<>(cacheHolder.awemes);
            if (page.awemes != null) {
                merged.addAll(page.awemes);
            }
            page.awemes = merged;
        }
        cacheHolder = page;
        data = page;
    }

    @Override
    public List<Aweme> getItems2() {
        return cacheHolder == null ? null : cacheHolder.awemes;
    }

    @Override
    public boolean hasMore() {
        return cacheHolder != null && cacheHolder.hasMore == 1;
    }
}
