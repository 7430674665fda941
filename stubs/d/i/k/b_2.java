/*
 * Stand-in for the vector-animation library's (obfuscated) drawable (d.i.k.b, named b_2 here as
 * javac keeps a class apart from the package d.i.k.b). The renderer isn't rebuilt:
 * it draws nothing, but a play still reports its start and, after the animation's own length, its
 * end to the listener held weakly in w.
 */
package d.i.k;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import d.i.k.b.c;
import d.i.k.f.k_2;

public class b_2 extends Drawable {
    public final k_2 image;
    public final int maxFrameRate;
    public final Player l = new Player();
    public WeakReference<c> w;

    public b_2(d_2 builder) {
        this.image = builder.a;
        this.maxFrameRate = builder.b;
    }

    /** Plays the animation: b() stops a play under way, c() starts one. */
    public class Player {
        public boolean l;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable end = () -> {
            c listener = w == null ? null : w.get();
            if (listener != null) {
                listener.a();
            }
        };

        public void b() {
            handler.removeCallbacks(end);
        }

        public void c() {
            c listener = w == null ? null : w.get();
            if (listener != null) {
                listener.onStart();
            }
            int rate = Math.max(1, Math.min(image.frameRate > 0 ? image.frameRate : maxFrameRate, maxFrameRate > 0 ? maxFrameRate : Integer.MAX_VALUE));
            handler.postDelayed(end, image.frameCount * 1000L / rate);
        }
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
