package app.sdk.download.core.install.model;

/** How an open attempt went: 1 opened by url, 2 url failed, 3 opened by package, 4 package failed. */
public class OpenResult {
    public final int type;
    public final String message;

    public OpenResult(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
