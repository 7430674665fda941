package app.http.call;

/**
 * A call whose request on the wire can be stopped.
 */
public interface CancelableCall {
    void cancelCurrent();
}
