/*
 * A single shared LruCache of BitmapDrawables keyed by string. It is created on the first
 * getInstance call, when the nested Holder class is initialized. CacheResultContinuation puts
 * decoded frames in, and getCachedDrawable reads them back. Because sizeOf weighs each entry by
 * its pixel bytes, eviction tracks memory use rather than entry count.
 */
package app.image.cache2;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.GlobalContext;

import app.launch.DebugFlags;


/**
 * 按Bitmap占用字节计算大小的内存缓存，
 * 容量为应用可用内存的1/10
 */
public class BitmapMemoryCache {


    public static class Holder {
        public static BitmapMemoryCache INSTANCE = new BitmapMemoryCache();
    }

    public static BitmapMemoryCache getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16884);
        if (result.isSupported) {
            return (BitmapMemoryCache) result.result;
        }
        return Holder.INSTANCE;
    }

    /**
     * Budget in bytes, which LruCache compares with the sum of sizeOf values for all entries.
     */
    public int cacheSize;
    public LruCache<String, BitmapDrawable> cache;

    public BitmapMemoryCache() {
        Context context = GlobalContext.getContext();
        int size;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, DebugFlags.changeQuickRedirect, true, 22324);
        if (result.isSupported) {
            size = (Integer) result.result;
        } else {
            PatchProxyResult serviceResult = PatchProxy.proxy(new Object[]{context, "activity"}, null, DebugFlags.changeQuickRedirect, true, 22320);
            ActivityManager manager = (ActivityManager) (serviceResult.isSupported ? serviceResult.result
                    : context.getSystemService("activity"));
            // 开启largeHeap(0x100000)时取大内存上限，缓存占其1/10
            size = (int) (((context.getApplicationInfo().flags & 0x100000) != 0
                    ? manager.getLargeMemoryClass() : manager.getMemoryClass()) * 1048576L / 10L);
        }
        // For example, a memory class of 192 MB gives 192 * 1048576 / 10 = 20132659 bytes. The
        // product is computed as a long before the cast to int.
        cacheSize = size;
        cache =
                new LruCache<String, BitmapDrawable>(cacheSize) {
                    // 计算缓存中每一项的大小
                    @Override
                    public int sizeOf(String key, BitmapDrawable drawable) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, drawable}, this, changeQuickRedirect, false, 16882);
                        if (result.isSupported) {
                            return (Integer) result.result;
                        } else if (drawable.getBitmap() == null) {
                            return 0;
                        } else {
                            // Row bytes already include bytes per pixel, so a 300x200 ARGB_8888
                            // bitmap with 1200 row bytes weighs 240000.
                            return drawable.getBitmap().getRowBytes() * drawable.getBitmap().getHeight();
                        }
                    }
                };
    }

    public BitmapDrawable getCachedDrawable(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 16883);
        // Returns null when the key was never stored or has been evicted, and a hit marks the
        // entry as most recently used.
        return result.isSupported ? (BitmapDrawable) result.result : cache.get(key);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
