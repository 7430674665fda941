/*
 * Entry point for runtime permission requests. A static initializer picks one PermissionHandler by
 * platform level, and requestPermissions forwards each call to it unless a Robust hot patch
 * registered in changeQuickRedirect takes the call over. From API 23 on, FragmentPermissionHandler
 * attaches a PermissionFragment tagged "permissions" that asks the system and reports back. Below
 * that level, HandlerPermissionHandler posts an all-granted result to the main thread. Callers get
 * the same PermissionCallback shape either way.
 */
package app.permission2;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public class PermissionRequester {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the static initializer. It is public and non-final, so any replacement assigned
     * later serves every following request.
     */
    public static PermissionHandler handler;

    public interface PermissionCallback {
        /**
         * grantResults lines up index by index with permissions.
         */
        void onResult(String[] permissions, int[] grantResults);
    }

    public interface PermissionHandler {
        void handleRequest(Activity activity, String[] permissions, PermissionCallback callback);
    }

    public static class FragmentPermissionHandler implements PermissionHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FragmentPermissionHandler() {
        }

        @Override
        public void handleRequest(Activity activity, String[] permissions, PermissionCallback callback) {
            // When a patch supplies this method, isSupported is true and the body below is
            // skipped. Every PatchProxy check in this file works the same way.
            if (!PatchProxy.proxy(new Object[]{activity, permissions, callback}, this, changeQuickRedirect, false, 18211).isSupported) {
                // If a fragment with the "permissions" tag is already found, this call does
                // nothing and its callback is never invoked.
                PermissionFragment fragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag("permissions");
                if (fragment == null) {
                    PermissionFragment permissionFragment = new PermissionFragment();
                    Bundle args = new Bundle();
                    args.putStringArray("permissions", permissions);
                    permissionFragment.setArguments(args);
                    permissionFragment.callback = callback;
                    // The fragment has no view. Adding it under the tag is what runs its onCreate
                    // and so brings up the system prompt.
                    activity.getFragmentManager().beginTransaction().add(permissionFragment, "permissions").commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Pre-Marshmallow: permissions are granted at install time, so every request is reported as granted.
     */
    public static class HandlerPermissionHandler implements PermissionHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final Handler handler;

        public HandlerPermissionHandler() {
            // Bound to the main looper, so results are delivered on the UI thread whichever thread
            // made the request.
            this.handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void handleRequest(Activity activity, String[] permissions, PermissionCallback callback) {
            if (!PatchProxy.proxy(new Object[]{activity, permissions, callback}, this, changeQuickRedirect, false, 18210).isSupported) {
                // Posting instead of calling directly keeps delivery asynchronous, as it is on the
                // fragment path.
                this.handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18209).isSupported && callback != null) {
                            int[] results = new int[permissions.length];
                            // 0 is PackageManager.PERMISSION_GRANTED, so two permissions yield {0,
                            // 0}. With a null callback nothing is reported.
                            Arrays.fill(results, 0);
                            callback.onResult(permissions, results);
                        }
                    }
                });
            }
        }
    }

    static {
        boolean marshmallowOrLater;
        // Build.VERSION_CODES.M is API 23, the first level with runtime permissions, which matches
        // @TargetApi(23) on PermissionFragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            marshmallowOrLater = true;
        } else {
            marshmallowOrLater = false;
        }
        if (marshmallowOrLater) {
            handler = new FragmentPermissionHandler();
        } else {
            handler = new HandlerPermissionHandler();
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (!PatchProxy.proxy(new Object[]{activity, permissions, callback}, null, changeQuickRedirect, true, 18212).isSupported) {
            handler.handleRequest(activity, permissions, callback);
        }
    }
}
