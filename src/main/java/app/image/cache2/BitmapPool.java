/*
 * Maps packed width/height keys to soft-referenced scratch bitmaps, which BitmapDecodeTask reuses
 * and recreates after collection.
 */
package app.image.cache2;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.ref.SoftReference;

public class BitmapPool {
    public final SparseArray<SoftReference<Bitmap>> bitmaps;

    public BitmapPool() {
        bitmaps = new SparseArray<>();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
