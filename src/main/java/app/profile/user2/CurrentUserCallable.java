package app.profile.user2;

import com.ss.android.ugc.aweme.profile.model.User;

import app.net.json.JsonApi;

import java.util.concurrent.Callable;

/**
 * Fetches the signed-in user for the loader's callers; TaskManager hands the result to their
 * handler.
 */
public class CurrentUserCallable implements Callable<Object> {
    private final UserLoader loader;

    public CurrentUserCallable(UserLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object call() throws Exception {
        return (User) JsonApi.getAs("https://api.example/v1/user/", User.class, "user");
    }
}
