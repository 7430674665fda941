package lib.sdk.ad.download.compliance.detail;

import lib.sdk.ad.download.compliance.model.AppInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The compliance details of the ad apps, by the id the detail page is launched with. */
public class AppInfoManager {
    private static final AppInfoManager INSTANCE = new AppInfoManager();
    private final Map<Long, AppInfo> appInfos = new ConcurrentHashMap<>();

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    public void putAppInfo(long appInfoId, AppInfo appInfo) {
        appInfos.put(appInfoId, appInfo);
    }

    public AppInfo getAppInfoX(long appInfoId) {
        return appInfos.get(appInfoId);
    }
}
