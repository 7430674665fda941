package ui.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * A message handler that does not cause memory leak as it is using a weak-referenced callback inside. And it shares a
 * similar API as android {@link Handler.Callback}.
 * <pre class="prettyprint">
 * callbackHandler.sendEmptyMessage(0);
 *
 * new Callback2() {
 *    void handleMsg(Message msg) {
 *   }
 * }
 * </pre>
 */
public class CallbackHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final WeakReference<Callback2> callback;

    public CallbackHandler(Looper looper, Callback2 callback) {
        super(looper);
        this.callback = new WeakReference<Callback2>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        // A patch that reports itself as supported replaces the whole body, so the callback is not
        // invoked.
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 10351).isSupported) {
            return;
        }
        // The callback may already be collected; then the message is dropped silently.
        final Callback2 callback = this.callback.get();

        if (null != callback && null != msg) {
            callback.handleMsg(msg);
        }
    }

    public interface Callback2 {
        public abstract void handleMsg(Message msg);
    }
}
