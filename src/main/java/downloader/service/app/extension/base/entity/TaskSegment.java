package downloader.service.app.extension.base.entity;

/** One segment (chunk) of a download task. */
public class TaskSegment {
}
