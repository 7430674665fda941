package app.sdk.common.download.downloader.setting;

import app.download.install.AppSettings;

import org.json.JSONObject;

/** A task's download settings: here every task reads the SDK's one settings object. */
public class DownloadSetting {
    public static JSONObject obtain(int taskId) {
        return AppSettings.getSettings();
    }
}
