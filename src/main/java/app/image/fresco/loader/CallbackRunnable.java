/*
 * Adapts a Callable to a Runnable so that an executor thread can compute a value and post it back
 * through a Handler as a message tagged with what. Without a handler, the call just runs and any
 * exception is printed.
 */
package app.image.fresco.loader;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Callable;

public final class CallbackRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Callable callable;
    public final Handler handler;
    public final int what;

    public CallbackRunnable(Handler handler, Callable callable, int what) {
        this.handler = handler;
        this.callable = callable;
        this.what = what;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11300).isSupported) {
            Handler currentHandler = this.handler;
            if (currentHandler == null) {
                try {
                    this.callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Message obtainMessage = currentHandler.obtainMessage(this.what);
                try {
                    // On success obj holds the return value, and on failure the catch puts the
                    // Exception there instead. So a receiver must check the type of obj for each
                    // what, and a message is sent either way.
                    obtainMessage.obj = this.callable.call();
                } catch (Exception e) {
                    obtainMessage.obj = e;
                }
                this.handler.sendMessage(obtainMessage);
            }
        }
    }
}
