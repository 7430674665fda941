package app.image.cache;

import d.i.k.f.k_2;

public interface ImageCallback {
    /**
     * Receives the loaded image together with the key it was requested under.
     */
    void onImageLoaded(k_2 image, String key);
}
