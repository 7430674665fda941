package core.lib.auth.sdk.api.callback;

/** The result type that the sign-in service hands to its callbacks. */
public class CallbackSuccess extends CallbackResult {
    public CallbackSuccess(boolean success, int errorCode) {
        this.success = success;
        this.errorCode = errorCode;
    }
}
