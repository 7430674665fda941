package app.feed.coldboot;

import app.analytics.event2.BaseRequest;
import app.image.fresco.loader.TaskManager;
import app.net.json.JsonApi;
import app.network4.UrlBuilder;

/**
 * Tells the server that a video was played: startRequest(awemeId, shareDelta, playDelta,
 * awemeType, tabType), sent off the main thread.
 */
public class MessageModel extends BaseRequest<Object> {
    public static final String STATS_URL = "https://api.example/aweme/v1/aweme/stats/";

    @Override
    public boolean validateParams(Object... params) {
        return params != null && params.length == 5;
    }

    @Override
    public boolean sendRequest(Object... params) {
        if (!super.sendRequest(params)) {
            return false;
        }
        UrlBuilder url = new UrlBuilder(STATS_URL);
        url.addParam("item_id", String.valueOf(params[0]));
        url.addParam("share_delta", String.valueOf(params[1]));
        url.addParam("play_delta", String.valueOf(params[2]));
        url.addParam("aweme_type", String.valueOf(params[3]));
        url.addParam("tab_type", String.valueOf(params[4]));
        final String request = url.build();
        TaskManager.getInstance().submit(handler, () -> JsonApi.getAs(request, Object.class, null), 0);
        return true;
    }
}
