package app.launch;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The loader of keyframes images from the app's assets; ImageCache.loadKFImage holds its work and
 * offers it to a patch through this hook first.
 */
public class AssetKFImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
}
