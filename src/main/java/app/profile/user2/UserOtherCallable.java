/*
 * Fetches another user's profile by id through the teen profile API as a blocking call and returns
 * the User, or throws ApiException when the status is nonzero.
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

public class UserOtherCallable implements Callable {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public final String userId;

    /**
     * Only userId is kept; the loader argument is not stored.
     */
    public UserOtherCallable(UserLoader loader, String userId) {
        this.userId = userId;
    }

    @Override
    public Object call() throws InterruptedException, ExecutionException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19221);
        if (result.isSupported)
            return result.result;
        UserResponse userResponse = (UserResponse) TeenProfileApi.Companion.create().getUserOther(this.userId).get();
        // Status 0 is the only success; any other code, together with the messages and prompts,
        // goes into the ApiException.
        if (userResponse.status_code != 0)
            throw new ApiException(userResponse.status_code).setErrorMsg(userResponse.message).setErrorMsg(userResponse.status_msg).setPrompt(userResponse.prompts);
        return userResponse.getUser();
    }
}
