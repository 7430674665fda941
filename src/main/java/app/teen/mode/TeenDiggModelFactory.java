package app.teen.mode;

import androidx.core.util.Pair;

import com.ss.android.ugc.aweme.teen.actionapi.TeenAwemeActionApi;

import app.analytics.event2.BaseRequest;
import app.image.fresco.loader.TaskManager;

/**
 * Makes the request that likes a video: the action API's like, sent off the main thread, whose
 * data is the aweme id with the new like state.
 */
public final class TeenDiggModelFactory {
    public static final TeenDiggModelFactory INSTANCE = new TeenDiggModelFactory();

    private TeenDiggModelFactory() {
    }

    public BaseRequest<Pair<String, Integer>> createDiggModel() {
        return new DiggModel();
    }

    /** startRequest(awemeId, type): type 1 likes the video, 0 takes the like back. */
    public static class DiggModel extends BaseRequest<Pair<String, Integer>> {
        @Override
        public boolean validateParams(Object... params) {
            return params != null && params.length == 2;
        }

        @Override
        public boolean sendRequest(Object... params) {
            if (!super.sendRequest(params)) {
                return false;
            }
            final String awemeId = (String) params[0];
            final int type = (Integer) params[1];
            TaskManager.getInstance().submit(handler, () -> {
                TeenAwemeActionApi.api.diggAweme(awemeId, type, 0).get();
                return Pair.create(awemeId, type);
            }, 0);
            return true;
        }
    }
}
