package app.web.hybrid.bridge.core;

import com.meituan.robust.ChangeQuickRedirect;

/** A method made afresh for each call, that answers later, once, with success or failure. */
public abstract class StatefulMethod<P, R> extends JsbMethod<P, R> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean active = true;
    public Callback callback;

    public interface Callback {
        default void onSuccess(Object result) {
        }

        default void onFailure(Throwable throwable) {
        }
    }

    public interface StatefulFactory {
        StatefulMethod create();
    }

    public final void finishWithSuccess(R result) {
        if (active && callback != null) {
            callback.onSuccess(result);
        }
        active = false;
    }

    public final void finishWithFailure(Throwable throwable) {
        if (active && callback != null) {
            callback.onFailure(throwable);
        }
        active = false;
    }
}
