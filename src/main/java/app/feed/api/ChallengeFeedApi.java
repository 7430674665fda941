/*
 * Builds a challenge feed request, fetches it as JSON into a ChallengeFeedResponse, and stamps the
 * response with a request id read from the callback. loadMode chooses between two endpoints.
 * byHashTag decides whether categoryId is sent as a hashtag name or as a challenge id.
 */
package app.feed.api;

import app.main.core.request.http.param.RequestCallback;
import app.feed.response.ChallengeFeedResponse;
import app.core.common.module.aweme.loader.log.RequestLogExtractor;
import app.net.json.JsonApi;
import app.network4.UrlBuilder;

/**
 * Challenge feed data access object
 */
public class ChallengeFeedApi {

    public static ChallengeFeedResponse fetchChallengeAwemes(final String categoryId,
                                                             final long cursor,
                                                             final int count,
                                                             final int loadMode,
                                                             final boolean byHashTag) {
        // Only loadMode 2 selects the challenge aweme endpoint; any other value, such as 0 or 1,
        // selects the fresh endpoint.
        String url = loadMode == 2 ? "https://api.example/aweme/v1/challenge/aweme/" :
                "https://api.example/aweme/v1/challenge/fresh/aweme/";
        UrlBuilder urlBuilder = new UrlBuilder(url);
        // query_type follows the flag: 1 when categoryId is a hashtag name, 0 when it is a
        // challenge id.
        if (byHashTag) {
            urlBuilder.addParam("hashtag_name", categoryId);
            urlBuilder.addParam("query_type", 1);
        } else {
            urlBuilder.addParam("ch_id", categoryId);
            urlBuilder.addParam("query_type", 0);
        }
        urlBuilder.addParam("cursor", cursor);
        urlBuilder.addParam("count", count);
        urlBuilder.addParam("type", 5);
        RequestCallback callback = new RequestCallback();
        ChallengeFeedResponse response = JsonApi.getAsWithCallback(urlBuilder.toString(),
                ChallengeFeedResponse.class,
                null,
                callback);
        // The same callback passed into the request is read after the call returns, so requestId
        // reflects this exact request.
        response.requestId = RequestLogExtractor.extract(callback);
        return response;
    }
}
