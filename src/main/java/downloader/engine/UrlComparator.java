/*
 * Compares a URL with a channel info string, giving an int result.
 */
package downloader.engine;

/**
 * URL 比较接口。
 */
public interface UrlComparator {
    int compareTaskKeys(String url, String channelInfo);
}
