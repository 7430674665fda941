/*
 * Supplies Fresco's memory cache limits, sized from the device's per-app memory class. get builds
 * a new MemoryCacheParams on each call from the size that getMaxCacheSize computes.
 */
package app.monitor.core;

import android.app.ActivityManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    public ActivityManager activityManager;

    public MemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10966);
        if (result.isSupported) {
            return (MemoryCacheParams) result.result;
        }
        int maxCacheSize = getMaxCacheSize();
        // In order: total bytes, at most 128 entries, an eviction queue one twelfth of the total,
        // and no limit on eviction-queue entries or on the size of a single entry. A 96 MiB total
        // gives an 8 MiB queue.
        return new MemoryCacheParams(maxCacheSize,
                128, maxCacheSize / 12, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    // Sizes are in bytes.
    private int getMaxCacheSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10967);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // The memory class is in MiB, hence the 1048576 factor. Below 32 MiB the cache is 4 MiB,
        // below 64 MiB it is 6 MiB, and above that it is one eighth. A class of 256 gives 32 MiB;
        // a class of 48 gives 6 MiB.
        int maxMemory = Math.min(activityManager.getMemoryClass() * 1048576, Integer.MAX_VALUE);
        if (maxMemory < 33554432) {
            return 4194304;
        }
        if (maxMemory < 67108864) {
            return 6291456;
        }

        return maxMemory / 8;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
