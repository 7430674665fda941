package downloader.engine;

/**
 * 标记接口。
 */
public interface TaskCallbackMarker {
}
