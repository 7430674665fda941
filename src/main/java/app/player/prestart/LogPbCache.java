/*
 * Process-wide cache that maps request ids to log_pb JSON strings. putLogPb fills it and getLogPb
 * reads it, which AwemeManager.buildLogExtras uses. Because the backing map is a
 * ConcurrentHashMap, puts and gets from different threads need no outside locking. The single
 * instance lives in a holder class and is created on first access.
 */
package app.player.prestart;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LogPbCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, String> logPbMap = new ConcurrentHashMap<>();
    public Gson gson;

    public static class SingletonHolder {
        public static final LogPbCache instance = new LogPbCache();
    }

    public LogPbCache() {
        new ConcurrentHashMap<>();
        this.gson = new Gson();
    }

    public static LogPbCache getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15364);
        if (result.isSupported) {
            return (LogPbCache) result.result;
        }
        // Class initialization of the holder builds the instance once, on the first call that gets
        // past the proxy.
        return SingletonHolder.instance;
    }

    public String getLogPb(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 15367);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            if (this.logPbMap.containsKey(str)) {
                return this.logPbMap.get(str);
            }
            return "";
        }
    }

    public void putLogPb(String requestId, LogPbBean logPbBean) {
        // Empty ids, null beans and beans without an impr id are skipped. Others are stored as
        // their Gson JSON, and a repeated id overwrites the earlier entry.
        if (!PatchProxy.proxy(new Object[]{requestId, logPbBean}, this, changeQuickRedirect, false, 15366).isSupported && !TextUtils.isEmpty(requestId) && logPbBean != null && logPbBean.getImprId() != null) {
            this.logPbMap.put(requestId, this.gson.toJson(logPbBean));
        }
    }
}
