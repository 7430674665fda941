package app.download.install;

import org.json.JSONObject;

/**
 * The download SDK's settings: the switches its install and check steps read by key. No settings
 * source feeds it here, so every switch reads its default.
 */
public class AppSettings {
    private static final JSONObject settings = new JSONObject();

    public static JSONObject getSettings() {
        return settings;
    }

    /** The settings are held from class load, so there is nothing left to set up. */
    public static void ensureInitialized() {
    }

    public static void init(android.content.Context context) {
        downloader.engine.DownloadComponentManager.init(context);
    }

    /** The context the download components were set up with. */
    public static android.content.Context getContext() {
        return downloader.engine.DownloadComponentManager.getAppContext();
    }

    private static final DownloadUiHandler uiHandler = new DownloadUiHandler();

    public static DownloadUiHandler getUiHandler() {
        return uiHandler;
    }
}
