/*
 * Turns the account SDK's logout reply into a message on the session manager's main-thread
 * handler. Success sends 1017, which expires the session. Failure sends 1018 with the SDK error
 * code in arg1, which handleMsg maps to a logout failure string for account listeners.
 */
package garrenex.session.listener;

import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import core.lib.auth.sdk.api.callback.BaseCallback;
import core.lib.auth.sdk.api.callback.CallbackResult;
import core.lib.auth.sdk.api.callback.CallbackSuccess;

/**
 * Callback for logout result.
 */
public class LogoutCallback extends BaseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GarrenexSessionManager manager;

    public LogoutCallback(GarrenexSessionManager mgr) {
        this.manager = mgr;
    }

    @Override
    public void onResponse(CallbackResult r) {
        CallbackResult result = (CallbackSuccess) r;
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8225).isSupported) {
            // The session state changes through handler messages rather than direct calls, so
            // those changes happen on the main looper.
            if (result.success) {
                manager.handler.sendEmptyMessage(1017);
                return;
            }
            Message msg = manager.handler.obtainMessage(1018);
            msg.arg1 = result.errorCode;
            manager.handler.sendMessage(msg);
        }
    }
}
