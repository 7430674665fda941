package app.web.hybrid.bridge.core;

import com.meituan.robust.ChangeQuickRedirect;

/** A call that answers through its callback once; active until it has. */
public class AsyncCall {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String methodName;
    public final PermissionGroup permissionGroup;
    public final Callback callback;
    public boolean active = true;

    public interface Callback {
        void onResponse(String response);
    }

    public AsyncCall(String methodName, PermissionGroup permissionGroup, Callback callback) {
        this.methodName = methodName;
        this.permissionGroup = permissionGroup;
        this.callback = callback;
    }
}
