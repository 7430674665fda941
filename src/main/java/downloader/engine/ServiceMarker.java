package downloader.engine;

/**
 * Marker 接口
 */
public interface ServiceMarker {
}
