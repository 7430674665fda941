/*
 * Callback that GarrenexSessionManager calls with an account refresh outcome and error code.
 */
package garrenex.session.listener;

public interface AccountRefreshListener {
    void onAccountRefresh(boolean success, int errorCode);
}
