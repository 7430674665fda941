/*
 * Fetches the teen-mode profile as a blocking call and returns its User, or throws ApiException
 * when the status is nonzero.
 */
package app.profile.user2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.model.UserResponse;
import com.ss.android.ugc.aweme.teen.profile.api.TeenProfileApi;

import app.api.exception.server.ApiException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class TeenProfileCallable implements Callable {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * The loader argument is not kept.
     */
    public TeenProfileCallable(UserLoader loader) {
    }

    @Override
    public Object call() throws InterruptedException, ExecutionException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19222);
        if (result.isSupported)
            return result.result;
        UserResponse userResponse = (UserResponse) TeenProfileApi.Companion.create().getTeenProfile().get();
        // Any nonzero status_code becomes an ApiException carrying the code, the message texts and
        // the prompts; only status 0 returns the user.
        if (userResponse.status_code != 0)
            throw new ApiException(userResponse.status_code).setErrorMsg(userResponse.message).setErrorMsg(userResponse.status_msg).setPrompt(userResponse.prompts);
        return userResponse.getUser();
    }
}
