package app.feed.net;

import app.core.common.module.aweme.loader.log.RequestLogExtractor;
import app.feed.net.model.AwemeListPage;
import app.feed.net.model.MusicResult;
import app.main.core.request.http.param.RequestCallback;
import app.net.json.JsonApi;
import app.network4.UrlBuilder;

/**
 * The videos of one music, page by page, and the music's detail.
 */
public class FeedListApi {

    /**
     * Blocks until the page arrives; the page index stays with the caller, which keys the items'
     * request info by it.
     */
    public static AwemeListPage fetchFeedList(String musicId, long cursor, int count, int pageIndex) {
        UrlBuilder urlBuilder = new UrlBuilder("https://api.example/aweme/v1/music/aweme/");
        urlBuilder.addParam("music_id", musicId);
        urlBuilder.addParam("cursor", cursor);
        urlBuilder.addParam("count", count);
        RequestCallback callback = new RequestCallback();
        AwemeListPage page = JsonApi.getAsWithCallback(urlBuilder.toString(), AwemeListPage.class, null, callback);
        if (page != null) {
            page.requestId = RequestLogExtractor.extract(callback);
        }
        return page;
    }

    /** Blocks until the music's detail arrives; clickReason goes to the server unchanged. */
    public static MusicResult fetchMusicDetail(String musicId, int clickReason) {
        UrlBuilder urlBuilder = new UrlBuilder("https://api.example/aweme/v1/music/detail/");
        urlBuilder.addParam("music_id", musicId);
        urlBuilder.addParam("click_reason", clickReason);
        return JsonApi.getAs(urlBuilder.toString(), MusicResult.class, null);
    }
}
