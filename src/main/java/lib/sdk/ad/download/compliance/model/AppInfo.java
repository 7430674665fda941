package lib.sdk.ad.download.compliance.model;

import android.util.Pair;

import java.util.List;

/** An ad app's compliance detail: its app id and the permissions it asks for (name, description). */
public class AppInfo {
    public long appId;
    public List<Pair<String, String>> permissions;

    public AppInfo(long appId, List<Pair<String, String>> permissions) {
        this.appId = appId;
        this.permissions = permissions;
    }
}
