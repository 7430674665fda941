package app.web.hybrid.bridge.core;

/** How far a page must be trusted to call a bridge method, from least to most. */
public enum PermissionGroup {
    PUBLIC,
    PRIVATE,
    SECURE
}
