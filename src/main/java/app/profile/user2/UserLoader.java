/*
 * Loads a User in the background through one shared loader. getInstance creates the instance on
 * its first call and reuses it after that. loadUser submits a callable to TaskManager with the
 * caller's handler. The callable tries UserRedirect's patch hook before it calls JsonApi.getAs
 * with the user id and the "user" key.
 */
package app.profile.user2;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.model.User;

import app.image.fresco.loader.TaskManager;
import app.net.json.JsonApi;

import java.util.concurrent.Callable;

public class UserLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public static UserLoader instance;

    public static UserLoader getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19226);
        if (result.isSupported)
            return (UserLoader) result.result;
        if (instance == null)
            instance = new UserLoader();
        return instance;
    }

    /**
     * Returns before the user is loaded; the callable's result goes to TaskManager together with
     * the given handler.
     */
    public final void loadUser(Handler handler, final String userId) {
        if (PatchProxy.proxy(new Object[]{handler, userId}, this, changeQuickRedirect, false, 19227).isSupported)
            return;
        TaskManager.getInstance().submit(handler, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public Object call() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19223);
                if (result.isSupported)
                    return result.result;
                PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{userId}, null, UserRedirect.changeQuickRedirect, true, 19220);
                return redirectResult.isSupported ? (User) redirectResult.result : (User) JsonApi.getAs(userId, User.class, "user");
            }
        }, 0);
    }
}
