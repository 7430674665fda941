package app.client.shared.core.main.utils;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * Tells the kinds of aweme apart.
 */
public final class AwemeTypeUtils {
    /** aweme_type of a photo (image) post */
    public static final int TYPE_PHOTO = 2;

    private AwemeTypeUtils() {
    }

    public static boolean isPhoto(Aweme aweme) {
        return aweme != null && aweme.getAwemeType() == TYPE_PHOTO;
    }
}
