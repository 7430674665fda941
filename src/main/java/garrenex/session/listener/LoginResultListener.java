/*
 * Callback that GarrenexSessionManager calls with a login outcome, code and optional reason.
 */
package garrenex.session.listener;

public interface LoginResultListener {
    void onLoginResult(boolean success, int errorCode, String message);
}
