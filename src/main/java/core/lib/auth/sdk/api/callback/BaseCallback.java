package core.lib.auth.sdk.api.callback;

/** Receives the sign-in service's answer to one call. */
public abstract class BaseCallback {
    public abstract void onResponse(CallbackResult result);
}
