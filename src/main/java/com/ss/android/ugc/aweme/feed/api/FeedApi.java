package com.ss.android.ugc.aweme.feed.api;

import app.http.call.annotation.GET;
import app.http.call.annotation.Query;
import app.lib.base.async.future.Call;
import app.net.json.RetrofitFactory;
import app.video.model.FeedCacheHolder;

/**
 * The feed host's API for the nearby feed (feed type 7): one page of the videos near the given
 * place, between the two cursors.
 */
public class FeedApi {
    public static final RetrofitApi API =
            RetrofitFactory.createRetrofitInstance("https://api.example").create(RetrofitApi.class);

    public interface RetrofitApi {
        @GET("/aweme/v1/nearby/feed/")
        Call<FeedCacheHolder> fetchNearbyFeed(
                @Query("min_cursor") long minCursor,
                @Query("cursor") long maxCursor,
                @Query("count") int count,
                @Query("pull_type") Integer pullType,
                @Query("feed_type") String homeType,
                @Query("city") String cityCode,
                @Query("latitude") String latitude,
                @Query("longitude") String longitude,
                @Query("filter_type") int filterType,
                @Query("location_on") int locationOn);
    }
}
