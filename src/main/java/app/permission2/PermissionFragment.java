/*
 * Headless permission flow for API 23 and later. The requester adds this fragment with the
 * permission list in its arguments. onCreate then asks the system for those permissions under
 * request code 1. The result goes to the callback field, and then the fragment removes itself. The
 * callback is a plain field rather than an argument, so a fragment rebuilt by the system has no
 * callback to report to.
 */
package app.permission2;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Headless fragment that asks for the permissions passed in its arguments and removes itself afterwards.
 */
@TargetApi(23)
public class PermissionFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PermissionRequester.PermissionCallback callback;

    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18207).isSupported) {
            super.onCreate(savedInstanceState);
            requestPermissions(getArguments().getStringArray("permissions"), 1);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 18208).isSupported) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (this.callback != null) {
                this.callback.onResult(permissions, grantResults);
            }
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
