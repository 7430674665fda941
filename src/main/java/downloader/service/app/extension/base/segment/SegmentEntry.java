package downloader.service.app.extension.base.segment;

/** A task's segment as its segment map keeps it. */
public class SegmentEntry {
}
