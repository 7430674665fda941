/*
 * Receives a loaded keyframes image together with the key it was requested under.
 */
package app.image.cache;

import com.facebook.keyframes.model.KFImage;

public interface ImageCallback {
    void onImageLoaded(KFImage image, String key);
}
