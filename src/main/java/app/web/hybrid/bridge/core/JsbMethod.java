package app.web.hybrid.bridge.core;

/**
 * A method that a page can call through the bridge. P is the parameter type the call's JSON is
 * read into, R the result type.
 */
public abstract class JsbMethod<P, R> {
    public String name;

    public PermissionGroup getPermissionGroup() {
        return PermissionGroup.PRIVATE;
    }
}
