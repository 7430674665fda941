package app.feed.coldboot;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.teen.actionapi.TeenAwemeActionApi;

import app.analytics.event2.BaseRequest;
import app.image.fresco.loader.TaskManager;

import java.util.HashMap;

/**
 * Tells the server that the user does not want videos like this one: startRequest(aweme), sent
 * off the main thread, whose data is the aweme.
 */
public class DislikeAction extends BaseRequest<Aweme> {
    @Override
    public boolean validateParams(Object... params) {
        return params != null && params.length == 1 && params[0] instanceof Aweme;
    }

    @Override
    public boolean sendRequest(Object... params) {
        if (!super.sendRequest(params)) {
            return false;
        }
        final Aweme aweme = (Aweme) params[0];
        TaskManager.getInstance().submit(handler, () -> {
            TeenAwemeActionApi.api.disLikeAweme(aweme.getAid(), new HashMap<>()).get();
            return aweme;
        }, 0);
        return true;
    }
}
