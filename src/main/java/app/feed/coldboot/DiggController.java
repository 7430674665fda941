package app.feed.coldboot;

import androidx.core.util.Pair;

import app.analytics.event2.BaseRequest;
import app.task2.ArgRecordingTask;

/**
 * Likes or unlikes a video: startRequest(awemeId, type) with type 1 to like and 0 to take the like
 * back. The page hears the aweme id with its new state, or the failure.
 */
public class DiggController extends ArgRecordingTask<BaseRequest<Pair<String, Integer>>, PageCallback> {

    /** The type of the last request: 1 a like, 0 an unlike. */
    public int getActionType() {
        return argList == null || argList.size() < 2 ? 0 : (Integer) argList.get(1);
    }

    @Override
    public void onSuccess() {
        if (model != null && request != null) {
            model.onDiggSuccess(request.getData());
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (model != null) {
            model.onFailure(e);
        }
    }
}
