package app.sdk.download.api.base.model;

/** Told when an ad's download fails. */
public interface InstallListener {
    void onFailed();
}
