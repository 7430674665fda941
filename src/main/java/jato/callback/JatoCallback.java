package jato.callback;

/**
 * What Jato reports while it sets up.
 */
public interface JatoCallback {
    void onErrorInfo(String info, Throwable throwable);

    void onDebugInfo(String info);
}
