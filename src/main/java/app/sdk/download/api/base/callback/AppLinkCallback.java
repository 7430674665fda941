package app.sdk.download.api.base.callback;

/** The outcome of opening an app link. */
public interface AppLinkCallback {
    void onSuccess();

    void onFailure(String reason);
}
