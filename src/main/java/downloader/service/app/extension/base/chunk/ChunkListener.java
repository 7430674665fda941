package downloader.service.app.extension.base.chunk;

/** Follows the segments (chunks) of a download task. */
public interface ChunkListener {
}
