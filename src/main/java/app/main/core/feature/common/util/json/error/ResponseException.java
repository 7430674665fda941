package app.main.core.feature.common.util.json.error;

/**
 * A response that could not be used: its code (-1 when it failed its own check) and the cause.
 */
public class ResponseException extends RuntimeException {
    public final int code;

    public ResponseException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public ResponseException(String message) {
        super(message);
        this.code = -1;
    }
}
