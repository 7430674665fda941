package core.lib.auth.sdk.api.callback;

/** The outcome of a call to the sign-in service. */
public class CallbackResult {
    public boolean success;
    public int errorCode;
    public String errorMsg;
}
