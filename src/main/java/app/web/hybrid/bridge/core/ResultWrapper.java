package app.web.hybrid.bridge.core;

/** Wraps a method's serialized result as a successful answer (code 1, as the legacy answers). */
public class ResultWrapper {
    public static String wrap(String data) {
        return "{\"code\":1,\"data\":" + data + "}";
    }
}
