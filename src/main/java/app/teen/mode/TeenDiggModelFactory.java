package app.teen.mode;

import androidx.core.util.Pair;

import app.analytics.event2.BaseRequest;
import app.teen.action.TeenDiggAction;

/**
 * Makes the request that likes a video: the teen action API's like (TeenDiggAction), whose data
 * is the aweme id with the new like state.
 */
public final class TeenDiggModelFactory {
    public static final TeenDiggModelFactory INSTANCE = new TeenDiggModelFactory();

    private TeenDiggModelFactory() {
    }

    public BaseRequest<Pair<String, Integer>> createDiggModel() {
        return new TeenDiggAction();
    }
}
