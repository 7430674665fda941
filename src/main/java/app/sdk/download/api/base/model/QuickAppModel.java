package app.sdk.download.api.base.model;

/** The quick-app form of a download: the url that opens it. */
public class QuickAppModel {
    public String url;
}
