package app.web.hybrid.bridge.core;

/** The page a call comes from and the permission it was given. */
public class CallContext {
    public String url;
    public PermissionGroup permissionGroup;

    public CallContext(String url) {
        this.url = url;
    }
}
