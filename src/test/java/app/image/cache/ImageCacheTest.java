package app.image.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.keyframes.model.KFImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The like animation's keyframes image (the feed's like explode, preloaded by the main screen): a
 * first request reads the asset off the main thread and answers on it, a later one answers at once
 * from the cache; an asset that is not there answers nothing and caches nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
    @Test
    public void loadsTheAssetOnceThenAnswersFromTheCache() throws Exception {
        List<KFImage> answers = new ArrayList<>();
        ImageCache cache = ImageCache.getInstance();
        cache.getImageAsync("anim_likes_explode", (image, key) -> answers.add(image));
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answers.size());
        assertEquals(24, answers.get(0).getFrameRate());

        cache.getImageAsync("anim_likes_explode", (image, key) -> answers.add(image));
        assertEquals(2, answers.size());
        assertSame(answers.get(0), answers.get(1));

        cache.getImageAsync("anim_missing", (image, key) -> answers.add(image));
        cache.preloadImage("anim_missing");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, answers.size());
        assertNull(cache.cache.get("anim_missing"));
        assertNotNull(cache.cache.get("anim_likes_explode"));
    }
}
