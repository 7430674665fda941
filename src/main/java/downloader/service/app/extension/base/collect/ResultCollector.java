package downloader.service.app.extension.base.collect;

/** Takes what a task store collects from its tasks and their segments. */
public interface ResultCollector {
}
