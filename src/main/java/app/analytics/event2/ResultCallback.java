/*
 * Reports an outcome: success without data, or failure with its exception.
 */
package app.analytics.event2;

public interface ResultCallback {
    void onSuccess();

    void onFailure(Exception exception);
}
