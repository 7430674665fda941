/*
 * Runs Android runtime permission requests and routes their result to one static Listener.
 * requestPermissionsIfNecessary asks only for the missing permissions and remembers the request
 * code and listener. dispatchIfMatched then checks the code and calls onAllZero when every grant
 * value is 0, which is PackageManager.PERMISSION_GRANTED, and onAnyNonZero otherwise. Only one
 * request is tracked at a time: a new request replaces the stored code and listener.
 */
package app.net.retry;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RetryGate {
    /**
     * -1 means no request is pending; dispatchIfMatched ignores every result until a request sets
     * this.
     */
    public static int expectedCode = -1;

    public static Listener listener;

    public interface Listener {
        void onAllZero();
        void onAnyNonZero();
    }

    /**
     * Asks for those of the permissions that are not granted yet, under requestCode; the answer
     * reaches the listener through dispatchIfMatched. With all of them granted the listener hears
     * so at once.
     */
    public static void requestPermissionsIfNecessary(Activity activity, int requestCode, String[] permissions, Listener callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onAllZero();
            return;
        }
        // Stored only when a request is actually sent; the all-granted path above leaves the
        // earlier state as it was.
        expectedCode = requestCode;
        listener = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void dispatchIfMatched(int responseCode, String[] httpResponseNames, int[] transActions) {
        if (PatchProxy.proxy(new Object[]{responseCode, httpResponseNames, transActions}, null, changeQuickRedirect, true, 22558).isSupported) {
            return;
        }

        // The stored code and listener are not cleared afterwards, so a later result with the same
        // code is dispatched again.
        if (expectedCode == -1 || responseCode != expectedCode || listener == null) {
            return;
        }

        boolean allZero = true;
        // An empty result array counts as all granted and reaches onAllZero. For example, [0, -1]
        // stops at the second entry and reaches onAnyNonZero.
        for (int i = 0, len = transActions.length; i < len; i++) {
            if (transActions[i] != 0) {
                allZero = false;
                break;
            }
        }

        if (allZero) {
            listener.onAllZero();
        } else {
            listener.onAnyNonZero();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
