package app.sdk.download.api.base.model;

/** One download the ad SDK was asked for. */
public interface DownloadModel {
    QuickAppModel getQuickAppModel();
}
