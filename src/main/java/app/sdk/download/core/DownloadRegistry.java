package app.sdk.download.core;

import app.download.install.DownloadInfo;

import java.util.concurrent.ConcurrentHashMap;

/** The ad downloads by package name. */
public class DownloadRegistry {
    private static final DownloadRegistry INSTANCE = new DownloadRegistry();
    private final ConcurrentHashMap<String, DownloadInfo> downloads = new ConcurrentHashMap<>();

    public static DownloadRegistry getInstance() {
        return INSTANCE;
    }

    public void put(DownloadInfo info) {
        downloads.put(info.packageName, info);
    }

    public DownloadInfo find(String packageName) {
        return packageName == null ? null : downloads.get(packageName);
    }
}
