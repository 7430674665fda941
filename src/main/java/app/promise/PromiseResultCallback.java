/*
 * A shared, stateless callback that casts its result to Exception and hands it to Promise.b.
 */
package app.promise;

import com.ttnet.org.chromium.base.Callback;
import com.ttnet.org.chromium.base.Promise;

public final class PromiseResultCallback implements Callback {
    public static final PromiseResultCallback INSTANCE = new PromiseResultCallback();

    private PromiseResultCallback() {
    }

    @Override
    public final void onResult(Object obj) {
        // The cast throws ClassCastException for a non-Exception result.
        Promise.b((Exception) obj);
        throw null;
    }
}
