/*
 * The obfuscated name of Fresco's ImageRequest (outside code): a real ImageRequest; a(uri) makes
 * one for an image's address.
 */
package d.i.i.r;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class c extends ImageRequest {
    public c(ImageRequestBuilder builder) {
        super(builder);
    }

    public static c a(Uri uri) {
        return uri == null ? null : new c(ImageRequestBuilder.newBuilderWithSource(uri));
    }
}
