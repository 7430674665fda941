package app.web.hybrid.bridge.core;

public class CallRejectedException extends Exception {
    public final int code;

    public CallRejectedException(int code) {
        super("Call rejected: " + code);
        this.code = code;
    }
}
