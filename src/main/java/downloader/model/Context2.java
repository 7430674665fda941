package downloader.model;

/** One download task as the engine's events carry it. */
public class Context2 {
    public int id;
    public String url;
    public String savePath;
    public String name;
    public String packageName;
    public String statusExtra;
    public String extra;
    public String mimeType;
    public boolean autoInstallRestricted;
    public boolean autoInstallAllowed;
    public boolean suppressed;
    public boolean notificationEnabled = true;

    public int getId() {
        return id;
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }
}
