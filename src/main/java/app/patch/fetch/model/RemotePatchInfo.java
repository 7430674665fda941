package app.patch.fetch.model;

/**
 * One patch that the config host offers: the app version it is for, its download urls (a
 * URL-encoded JSON array, the main url first), its md5, and whether it also loads in other
 * processes and loads off the main thread.
 */
public class RemotePatchInfo {
    public final String updateVersionCode;
    public final String urls;
    public final String md5;
    public final boolean supportSubProcess;
    public final boolean asyncLoad;

    public RemotePatchInfo(String updateVersionCode, String urls, String md5, boolean supportSubProcess, boolean asyncLoad) {
        this.updateVersionCode = updateVersionCode;
        this.urls = urls;
        this.md5 = md5;
        this.supportSubProcess = supportSubProcess;
        this.asyncLoad = asyncLoad;
    }
}
