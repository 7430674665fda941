/*
 * Base for asynchronous requests. sendRequest validates the parameters and marks the request as in
 * flight. Messages posted to the main-thread handler reach handleMsg, which clears that mark and
 * then stores the data or reports the failure to every registered callback.
 */
package app.analytics.event2;

import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public abstract class BaseRequest<T> implements WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ResultCallback> callbacks;
    /**
     * Bound to the main looper, so handleMsg and the callbacks run on the UI thread.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    public T data;
    public boolean requesting = false;

    public T getData() {
        return this.data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public abstract boolean validateParams(Object... objArr);

    /**
     * This only validates and sets requesting; it does not post anything to the handler itself.
     */
    public boolean sendRequest(Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 14190);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (validateParams(params)) {
            this.requesting = true;
            return true;
        } else {
            // Invalid parameters leave requesting false, so the caller can retry.
            Logger.e(getClass().getSimpleName(), "sendRequest: params invalid(参数数组长度不符)");
            return false;
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 14192).isSupported) {
            // Cleared before callbacks run, so a callback can start a new request at once.
            this.requesting = false;
            // An Exception payload takes the failure path and leaves the stored data unchanged.
            if (msg.obj instanceof Exception) {
                Logger.e("Snow", "error ", (Exception) msg.obj);
                if (this.callbacks != null) {
                    for (ResultCallback cb : this.callbacks) {
                        cb.onFailure((Exception) msg.obj);
                    }
                }
                return;
            }
            // Any other payload, including null, is cast without a check and replaces the stored
            // data.
            setData((T) msg.obj);
            if (this.callbacks != null) {
                for (ResultCallback cb2 : this.callbacks) {
                    cb2.onSuccess();
                }
            }
        }
    }
}
