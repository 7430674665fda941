package app.sdk.download.core.callback;

/** Part of the download controller's setup; the controller holds it. */
public class ReportListener {
}
