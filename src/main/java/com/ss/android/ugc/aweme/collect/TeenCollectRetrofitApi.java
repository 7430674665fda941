package com.ss.android.ugc.aweme.collect;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

import app.collect2.AwemeCollectionResponse;
import app.http.call.annotation.GET;
import app.http.call.annotation.Query;
import app.lib.base.async.future.Call;

/**
 * The collected videos in teen mode, from the minor (teen) endpoints.
 */
public interface TeenCollectRetrofitApi {
    @GET("/aweme/v1/minor/aweme/collect/")
    Call<BaseResponse> postCollectAction(@Query("aweme_id") String awemeId, @Query("action") int action);

    @GET("/aweme/v1/minor/aweme/listcollection/")
    Call<AwemeCollectionResponse> pullCollectionList(@Query("cursor") long cursor, @Query("count") int count,
            @Query("is_minor") int isMinor);
}
