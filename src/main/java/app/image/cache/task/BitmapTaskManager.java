/*
 * Holds, through one static INSTANCE, the BitmapPool that decode tasks share for scratch bitmaps,
 * plus an executor field.
 */
package app.image.cache.task;

import com.meituan.robust.ChangeQuickRedirect;

import app.image.cache2.BitmapPool;

/**
 * 持有位图池与执行器
 */

public class BitmapTaskManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final BitmapTaskManager INSTANCE = new BitmapTaskManager();
    public final BitmapPool bitmapPool = new BitmapPool();
    public FixedSizeSerialExecutor executor;
}
