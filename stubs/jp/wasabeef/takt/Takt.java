/*
 * Stand-in for the Takt FPS meter (outside library that no served registry here has): only the
 * members FpsMonitor calls. It counts frames with the Choreographer and tells its audience the
 * rate after each interval; it draws no overlay.
 */
package jp.wasabeef.takt;

import android.app.Application;
import android.view.Choreographer;

public final class Takt {
    private Takt() {
    }

    public static Program stock(Application application) {
        return new Program();
    }

    public static final class Program implements Choreographer.FrameCallback {
        private Seat seat = Seat.BOTTOM_RIGHT;
        private int intervalMs = 500;
        private int color;
        private float size;
        private boolean customControl;
        private Audience audience;
        private boolean playing;
        private long windowStartNanos;
        private int frames;

        public Program seat(Seat seat) {
            this.seat = seat;
            return this;
        }

        public Program interval(int ms) {
            intervalMs = ms;
            return this;
        }

        public Program color(int color) {
            this.color = color;
            return this;
        }

        public Program size(float size) {
            this.size = size;
            return this;
        }

        public Program useCustomControl() {
            customControl = true;
            return this;
        }

        public Program listener(Audience audience) {
            this.audience = audience;
            return this;
        }

        public void play() {
            if (playing) {
                return;
            }
            playing = true;
            windowStartNanos = 0;
            frames = 0;
            Choreographer.getInstance().postFrameCallback(this);
        }

        public void stop() {
            playing = false;
            Choreographer.getInstance().removeFrameCallback(this);
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            if (!playing) {
                return;
            }
            if (windowStartNanos == 0) {
                windowStartNanos = frameTimeNanos;
            } else {
                frames++;
                long elapsed = frameTimeNanos - windowStartNanos;
                if (elapsed >= intervalMs * 1_000_000L) {
                    if (audience != null) {
                        audience.heartbeat(frames * 1e9 / elapsed);
                    }
                    windowStartNanos = frameTimeNanos;
                    frames = 0;
                }
            }
            Choreographer.getInstance().postFrameCallback(this);
        }
    }
}
