/*
 * Restores the feed list saved by ColdBootAwemeManager on an earlier launch. In the background
 * phase, run first checks the cold-boot-cache switch. If the cache file exists and has not
 * expired, run clears the manager's in-memory list, parses the file as an Aweme array and appends
 * the entries. Whatever the parse outcome, the file is then deleted and the stored cache count is
 * set to 0, so each cache is read at most once. The elapsed time is logged unless the switch is
 * off.
 */
package app.startup.tasks;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.crash.CrashReporter;
import app.feed.coldboot.ColdBootAwemeManager;
import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.launch.JsonUtils;
import app.monitor.core.AppSettings;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 从磁盘加载冷启动缓存的 Aweme 列表, 加载后删除缓存文件并清零缓存计数.
 */
public class ColdBootLoadTask extends FrescoInitComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public StartupPhase getPriority() {
        return StartupPhase.BACKGROUND;
    }

    @Override
    public void run(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17474).isSupported) {
            return;
        }
        ColdBootAwemeManager manager = ColdBootAwemeManager.INSTANCE;
        // A patch on the manager side can take over the whole load; this method then returns
        // without logging anything.
        if (PatchProxy.proxy(new Object[0], manager, ColdBootAwemeManager.changeQuickRedirect, false, 15939).isSupported) {
            return;
        }
        Logger.i("ColdBootAwemeManager",
                "loadColdBootAwemeListFromDisk() cold boot cache enabled : " + manager.getColdBootCacheEnabled());
        if (!manager.getColdBootCacheEnabled()) {
            return;
        }
        long startTime = System.currentTimeMillis();
        // A missing or expired file leaves the in-memory list untouched; only a usable file clears
        // it before reading.
        if (new File(manager.getCacheFilePath()).exists() && !manager.isCacheExpired()) {
            manager.getAwemeList().clear();
            Integer resetCount = 0;
            // Second patch point, for the file read itself. When a patch takes it, the list stays
            // cleared and the file is neither read nor deleted here.
            if (!PatchProxy.proxy(new Object[0], manager, ColdBootAwemeManager.changeQuickRedirect, false, 15934).isSupported) {
                File file = new File(manager.getCacheFilePath());
                InputStreamReader reader = null;
                try {
                    reader = new FileReader(file);
                    List list = JsonUtils.parseList(reader, Aweme[].class);
                    Logger.i("ColdBootAwemeManager", "loaded aweme : " + list.size());
                    // addAllAbsent skips items equal to one already in the list. Because the list
                    // was just cleared, only duplicates inside the file itself are dropped.
                    manager.getAwemeList().addAllAbsent(list);
                } catch (Exception e) {
                    Logger.d("ColdBootAwemeManager", "load Failed " + e.getMessage());
                    e.printStackTrace();
                    CrashReporter.logException(e);
                } finally {
                    // 缓存只使用一次
                    file.delete();
                    // Runs on success and failure alike, so a corrupt file is discarded rather
                    // than read again on the next launch.
                    AppSettings.getInstance().getColdBootCacheCount().set(resetCount);
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            // A close failure escapes as the original IOException, even though run
                            // declares no checked exceptions.
                            throw sneakyThrow(e);
                        }
                    }
                }
            }
        }
        Logger.i("ColdBootAwemeManager", "load aweme list cost: " + (System.currentTimeMillis() - startTime));
    }

    /**
     * 不声明受检异常地重新抛出.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the throwable is rethrown unchanged. The
        // RuntimeException return type exists only so that callers can write throw sneakyThrow(e).
        throw (T) throwable;
    }
}
