/*
 * Renders one animated-image frame into a new RGB_565 bitmap and returns it paired with its string
 * key, or null when it cannot. Width comes from widthSource and height from heightSource. A
 * scratch ARGB_8888 bitmap of that size is taken from, or added to, the task manager's shared
 * BitmapPool. The frame is rendered into the scratch bitmap first and copied onto the result only
 * after rendering succeeds. The (String, Bitmap) Pair matches what CacheResultContinuation reads
 * before it stores the bitmap in BitmapMemoryCache.
 */
package app.image.cache.task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Pair;

import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.image.cache2.BitmapPool;
import app.util.errors.ErrorUtils;

import java.lang.ref.SoftReference;
import java.util.concurrent.Callable;

public class BitmapDecodeTask implements Callable<Object> {
    @Override
    public Object call() {
        // For this and each later PatchProxy.proxy call, a result reporting isSupported supplies
        // the value in place of the code that follows.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16895);
        if (result.isSupported) {
            return result.result;
        }
        BitmapTaskManager taskManager = this.taskManager;
        String key = this.key;
        AnimatedImageFrame request = this.request;
        // Width and height come from two different objects, and a zero in either skips decoding
        // and leaves the result null.
        int width = widthSource.getWidth();
        int height = heightSource.getHeight();
        Pair pair = null;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{taskManager, key, request, new Integer(width), new Integer(height)},
                null, BitmapTaskManager.changeQuickRedirect, true, 16901);
        if (staticResult.isSupported) {
            pair = (Pair) staticResult.result;
        } else {
            PatchProxyResult decodeResult = PatchProxy.proxy(new Object[]{key, request, new Integer(width), new Integer(height)},
                    taskManager, BitmapTaskManager.changeQuickRedirect, false, 16899);
            if (decodeResult.isSupported) {
                pair = (Pair) decodeResult.result;
            } else if (request != null && width != 0 && height != 0) {
                // RGB_565 has no alpha channel, so the frame loses transparency when it is drawn
                // onto this bitmap.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                if (bitmap != null) {
                    // 从位图池取出同尺寸的可复用位图
                    BitmapPool pool = taskManager.bitmapPool;
                    PatchProxyResult poolResult = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, pool,
                            BitmapPool.changeQuickRedirect, false, 16888);
                    Bitmap frame;
                    if (poolResult.isSupported) {
                        frame = (Bitmap) poolResult.result;
                    } else {
                        // The pool key adds height to width shifted left by 10 bits: width 300 and
                        // height 200 give 300 * 1024 + 200 = 307400.
                        int poolKey = (width << 10) + height;
                        SoftReference<Bitmap> reference = pool.bitmaps.get(poolKey);
                        // A missing entry and a soft reference cleared by the garbage collector
                        // both lead to a fresh bitmap that replaces the entry.
                        if (reference == null) {
                            frame = null;
                        } else {
                            frame = reference.get();
                        }
                        if (frame == null) {
                            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            pool.bitmaps.put(poolKey, new SoftReference<>(frame));
                        }
                    }
                    // The pooled bitmap may still hold an earlier frame, so it is cleared to
                    // transparent before rendering.
                    frame.eraseColor(0);
                    Canvas canvas = new Canvas(bitmap);
                    // 先渲染到复用位图，成功后再绘制到结果位图
                    boolean rendered = true;
                    try {
                        request.renderFrame(width, height, frame);
                    } catch (Exception e) {
                        ErrorUtils.logWarning();
                        rendered = false;
                    }
                    if (rendered) {
                        canvas.drawBitmap(frame, 0.0F, 0.0F, null);
                        pair = new Pair<>(key, bitmap);
                    }
                }
            }
        }
        // Without a redirect, this is null when the request is null, a dimension is zero, or
        // rendering threw.
        return pair;
    }

    public final BitmapTaskManager taskManager;
    public final String key;
    public final AnimatedImageFrame request;
    public final CloseableAnimatedImage widthSource;
    public final AnimatedImage heightSource;

    public BitmapDecodeTask(BitmapTaskManager taskManager, String key, AnimatedImageFrame request, CloseableAnimatedImage widthSource, AnimatedImage heightSource) {
        this.taskManager = taskManager;
        this.key = key;
        this.request = request;
        this.widthSource = widthSource;
        this.heightSource = heightSource;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
