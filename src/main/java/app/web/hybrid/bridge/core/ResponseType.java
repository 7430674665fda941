package app.web.hybrid.bridge.core;

public enum ResponseType {
    REJECTED
}
