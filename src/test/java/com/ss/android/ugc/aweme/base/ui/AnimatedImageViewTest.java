package com.ss.android.ugc.aweme.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.image.cache2.BitmapMemoryCache;
import d.i.i.k.f_2;

/**
 * An animated cover's first frame: once the image has loaded, AnimatedImageView decodes its first
 * frame off the main thread into the shared BitmapMemoryCache (counted by its bytes), and the next
 * bind of that url shows the frame as its placeholder while the image loads again; a frame that
 * fails to render caches nothing. The animated decoder is native and not here, so the loaded image
 * is handed to the view's listener as the pipeline hands it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimatedImageViewTest {
    private static final String COVER = "https://images.example/cover.webp";
    private static final String BROKEN = "https://images.example/broken.webp";

    private static UrlModel model(String url) {
        UrlModel model = new UrlModel();
        model.setUrlList(Collections.singletonList(url));
        return model;
    }

    private static f_2 loaded(int color, boolean renderFails) {
        AnimatedImageFrame frame = new AnimatedImageFrame() {
            public void renderFrame(int width, int height, Bitmap bitmap) {
                if (renderFails) {
                    throw new IllegalStateException("frame not decodable");
                }
                bitmap.eraseColor(color);
            }
            public void dispose() {}
            public int getDurationMs() { return 40; }
            public int getWidth() { return 30; }
            public int getHeight() { return 20; }
            public int getXOffset() { return 0; }
            public int getYOffset() { return 0; }
        };
        AnimatedImage image = new AnimatedImage() {
            public void dispose() {}
            public int getWidth() { return 30; }
            public int getHeight() { return 20; }
            public int getFrameCount() { return 2; }
            public int getDuration() { return 80; }
            public int[] getFrameDurations() { return new int[]{40, 40}; }
            public int getLoopCount() { return LOOP_COUNT_INFINITE; }
            public AnimatedImageFrame getFrame(int index) { return frame; }
            public boolean doesRenderSupportScaling() { return false; }
            public int getSizeInBytes() { return 30 * 20 * 4; }
            public AnimatedDrawableFrameInfo getFrameInfo(int index) { return null; }
            public Bitmap.Config getAnimatedBitmapConfig() { return null; }
        };
        return f_2.of(new CloseableAnimatedImage(AnimatedImageResult.forAnimatedImage(image)));
    }

    @Test
    public void theFirstFrameOfALoadedAnimationIsThePlaceholderOfTheNextBind() throws Exception {
        // the start sets Fresco up on its background batch
        for (int i = 0; i < 1500 && !Fresco.hasBeenInitialized(); i++) {
            Thread.sleep(20);
        }
        AnimatedImageView broken = new AnimatedImageView(RuntimeEnvironment.getApplication());
        broken.urlModel = model(BROKEN);
        AnimatedImageView view = new AnimatedImageView(RuntimeEnvironment.getApplication());
        view.urlModel = model(COVER);
        List<String> finished = new ArrayList<>();
        view.setImageLoadFinishListener(() -> finished.add(COVER));

        broken.controllerListener.b("broken", loaded(Color.BLUE, true), null);
        view.controllerListener.b("cover", loaded(Color.RED, false), new Animatable() {
            public void start() {}
            public void stop() {}
            public boolean isRunning() { return false; }
        });
        assertEquals(Collections.singletonList(COVER), finished);
        assertTrue(view.animationReady);
        assertFalse(broken.animationReady);

        BitmapMemoryCache cache = BitmapMemoryCache.getInstance();
        for (int i = 0; i < 1500 && cache.getCachedDrawable(COVER) == null; i++) {
            Thread.sleep(20);
        }
        Bitmap first = cache.getCachedDrawable(COVER).getBitmap();
        assertEquals(30, first.getWidth());
        assertEquals(20, first.getHeight());
        assertEquals(Color.RED, first.getPixel(15, 10));
        // the decodes run one after another: the broken one, done before, cached nothing
        assertNull(cache.getCachedDrawable(BROKEN));
        assertEquals(first.getRowBytes() * 20, cache.cache.size());

        broken.bindUrlModel(model(BROKEN));
        assertFalse(broken.getHierarchy().hasPlaceholderImage());
        view.bindUrlModel(model(COVER));
        assertTrue(view.getHierarchy().hasPlaceholderImage());
    }
}
