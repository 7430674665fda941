/*
 * The obfuscated name of Fresco's ImageInfo (outside code): the loaded image's size, a() its
 * height and b() its width, read from the real ImageInfo that the pipeline hands out.
 */
package d.i.i.k;

import com.facebook.imagepipeline.image.ImageInfo;

public final class f_2 {
    /** The real ImageInfo it was read from, or null. */
    public final Object info;
    private final int width;
    private final int height;

    private f_2(int width, int height, Object info) {
        this.info = info;
        this.width = width;
        this.height = height;
    }

    /** The size of info (a real ImageInfo or an f_2); null for anything else. */
    public static f_2 of(Object info) {
        if (info instanceof f_2) {
            return (f_2) info;
        }
        if (info instanceof ImageInfo) {
            return new f_2(((ImageInfo) info).getWidth(), ((ImageInfo) info).getHeight(), info);
        }
        return null;
    }

    public int a() {
        return height;
    }

    public int b() {
        return width;
    }
}
