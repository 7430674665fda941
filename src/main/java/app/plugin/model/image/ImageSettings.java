/*
 * Image settings sharing an ARGB_8888 bitmap config and a static placeholder bitmap.
 */
package app.plugin.model.image;

import android.graphics.Bitmap;

public class ImageSettings implements ImageTarget {
    public static final Bitmap.Config defaultConfig = Bitmap.Config.ARGB_8888;

    public static Bitmap placeholder = null;

    public float ratio = 0.1f;

}
