package downloader.service.app.extension.base.model;

/** An event of the download engine, handed to the delegate to pass on. */
public class DownloadEvent {
}
