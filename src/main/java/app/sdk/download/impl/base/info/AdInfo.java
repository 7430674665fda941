package app.sdk.download.impl.base.info;

/** The ad behind a download: its id, its app's package and the link that opens the app. */
public class AdInfo {
    public long adId;
    public String packageName;
    public String openUrl;
}
