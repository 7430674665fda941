/*
 * Downloads and caches small app icons keyed by download task id. loadIcon fetches the URL on
 * AnalyticsLogger's IO executor and reads the image bounds first. It then picks a sample size for
 * a 44dp square, rewinds the stream and decodes the scaled bitmap into an access-ordered map
 * holding at most 8 entries. getBitmap reads that map, and both sides lock on it because writes
 * happen on the executor thread. The class is a lazily created singleton.
 */
package app.download.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sdk.common.download.client.ActivityFinisher;
import downloader.engine.AnalyticsLogger;
import app.sdk.common.download.downloader.network.HttpConnection;
import app.ipc.bridge.ProcessUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class IconCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Access order means a getBitmap call counts as a use, so the least recently read or written
     * icon is dropped first.
     */
    public LruCache2<Integer, Bitmap> cache = null;

    public IconCache() {
        // Holds at most 8 entries; 4 is only the initial table capacity.
        cache = new LruCache2<>(8, 4);
    }

    public static IconCache getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8555);
        if (result.isSupported) {
            return (IconCache) result.result;
        }
        // Double-checked locking on the volatile instance field, declared further down, creates a
        // single instance across threads.
        if (instance == null) {
            synchronized (IconCache.class) {
                if (instance == null) {
                    instance = new IconCache();
                }
            }
        }
        return instance;
    }

    public Bitmap getBitmap(int taskId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 8557);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        synchronized (cache) {
            // Returns null when the icon has not loaded yet, decoded to null, or was evicted.
            return cache.get(taskId);
        }
    }

    public void loadIcon(final int taskId, final String url) {
        if (PatchProxy.proxy(new Object[]{taskId, url}, this, changeQuickRedirect, false, 8556).isSupported) {
            return;
        }
        // A null or empty url leaves the task without a cache entry.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        AnalyticsLogger.getIoExecutor().submit(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8552).isSupported) {
                    return;
                }
                InputStream is = null;

                try {
                    HttpConnection connection = AnalyticsLogger.openConnection(true, 0, url, null);
                    // A null connection ends the load without touching the cache.
                    if (connection == null) {
                        return;
                    }

                    is = new BufferedInputStream(connection.getInputStream());

                    // The mark has no practical read limit, so reset() can rewind however far the
                    // bounds pass reads.
                    is.mark(Integer.MAX_VALUE);

                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = true;
                    // The bounds pass fills only outWidth and outHeight and returns no bitmap, but
                    // it consumes stream bytes, hence the mark and reset.
                    BitmapFactory.decodeStream(is, null, opt);

                    // 计算实际缩放比例
                    int reqSize = ActivityFinisher.dip2Px(AnalyticsLogger.getContext(), 44.0f);
                    // The target edge is 44dp in pixels; e.g. at 3x density that is 132 px, so a
                    // 512x512 icon gets round(512/132) = 4.
                    opt.inSampleSize = calculateSampleSize(reqSize, reqSize, opt);
                    opt.inJustDecodeBounds = false;

                    // Rewinds to the mark so the full decode starts again at the image's first
                    // byte.
                    is.reset();

                    Bitmap b = BitmapFactory.decodeStream(is, null, opt);
                    synchronized (cache) {
                        // A null result from decodeStream is stored too, replacing any earlier
                        // icon for this id.
                        cache.put(taskId, b);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed on every path, including the early return where it is
                    // still null.
                    ProcessUtils.closeQuietly(new Closeable[]{is});
                }
            }
        });
    }

    public static volatile IconCache instance;

    public static int calculateSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options opt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reqWidth, reqHeight, opt}, null, changeQuickRedirect, true, 8558);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int inSampleSize = 1;
        // Images no larger than the request in either dimension keep sample size 1.
        if (opt.outWidth > reqWidth || opt.outHeight > reqHeight) {
            int widthRatio = Math.round((float) opt.outWidth / (float) reqWidth);
            int heightRatio = Math.round((float) opt.outHeight / (float) reqHeight);
            // The smaller ratio keeps the shorter side from shrinking well below the request; e.g.
            // 300x100 against 100x100 gives ratios 3 and 1, so 1.
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * LinkedHashMap in access order that evicts its least recently used entry once an insertion
     * pushes the size past maxSize.
     */
    public static class LruCache2<K, T> extends LinkedHashMap<K, T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final int maxSize;

        public LruCache2(int maxSize, int initialCapacity) {
            super(initialCapacity, 0.75f, true);
            this.maxSize = maxSize;
        }

        @Override
        public boolean removeEldestEntry(Map.Entry<K, T> eldest) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{eldest}, this, changeQuickRedirect, false, 8553);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // LinkedHashMap checks this after each insertion; with maxSize 8, a ninth distinct key
            // evicts the least recently used entry.
            return size() > maxSize;
        }
    }

}
