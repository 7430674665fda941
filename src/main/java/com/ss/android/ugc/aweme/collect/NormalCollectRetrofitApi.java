package com.ss.android.ugc.aweme.collect;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

import app.collect2.AwemeCollectionResponse;
import app.http.call.annotation.GET;
import app.http.call.annotation.Query;
import app.lib.base.async.future.Call;

/**
 * The user's collected (favourite) videos: collecting one (action 1) or taking it out (action 0),
 * and the list page by page.
 */
public interface NormalCollectRetrofitApi {
    @GET("/aweme/v1/aweme/collect/")
    Call<BaseResponse> postCollectAction(@Query("aweme_id") String awemeId, @Query("action") int action,
            @Query("aweme_type") int awemeType);

    @GET("/aweme/v1/aweme/listcollection/")
    Call<AwemeCollectionResponse> pullCollectionList(@Query("cursor") long cursor, @Query("count") int count);
}
