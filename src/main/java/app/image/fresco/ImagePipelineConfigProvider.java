package app.image.fresco;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The patch hook through which a patch may supply the image pipeline's config instead of
 * FrescoInitTask.
 */
public class ImagePipelineConfigProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
}
