/*
 * Observer of bridge calls; the dispatcher calls onCallFinished with a REJECTED response for
 * refused or unknown calls.
 */
package app.web.hybrid.bridge.core;

public interface CallListener {
    void onCallFinished(String str, String str2, int i, String str3, CallResponse callResponse);

    void onCallResult(String str, String str2, CallResponse callResponse);
}
