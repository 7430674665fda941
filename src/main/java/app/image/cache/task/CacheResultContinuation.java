/*
 * Receives the value of a finished task through task.i() and expects a Pair. It wraps the Pair's
 * Bitmap in a BitmapDrawable and stores it in the shared BitmapMemoryCache under the Pair's String
 * key. The body returns null on every path after its redirect check.
 */
package app.image.cache.task;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.image.cache2.BitmapMemoryCache;

import g.d_2;
import g.f_2;

public class CacheResultContinuation implements d_2<Object, Object> {
    public final BitmapTaskManager taskManager;

    public CacheResultContinuation(BitmapTaskManager taskManager) {
        this.taskManager = taskManager;
    }

    @Override
    public Object a(f_2<Object> task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 16896);
        if (result.isSupported) {
            return result.result;
        }
        BitmapTaskManager taskManager = this.taskManager;
        Object taskResult = task.i();
        // If either of the two redirect checks on BitmapTaskManager reports isSupported, all
        // caching below is skipped.
        if (!PatchProxy.proxy(new Object[]{taskManager, taskResult}, null, BitmapTaskManager.changeQuickRedirect, true, 16900).isSupported) {
            if (!PatchProxy.proxy(new Object[]{taskResult}, taskManager, BitmapTaskManager.changeQuickRedirect, false, 16902).isSupported) {
                Pair pair = (Pair) taskResult;
                // A null Pair, as BitmapDecodeTask returns on failure, or a Pair without a bitmap
                // caches nothing.
                if (pair != null && pair.second != null) {
                    // 将解码结果放入内存缓存
                    BitmapMemoryCache memoryCache = BitmapMemoryCache.getInstance();
                    String key = (String) pair.first;
                    BitmapDrawable drawable = new BitmapDrawable((Bitmap) pair.second);
                    // The cache's own redirect check can also skip the put, and TextUtils.isEmpty
                    // rejects both null and empty keys.
                    if (!PatchProxy.proxy(new Object[]{key, drawable}, memoryCache, BitmapMemoryCache.changeQuickRedirect,
                            false, 16885).isSupported && !TextUtils.isEmpty(key)) {
                        memoryCache.cache.put(key, drawable);
                    }
                }
            }
        }
        return null;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
