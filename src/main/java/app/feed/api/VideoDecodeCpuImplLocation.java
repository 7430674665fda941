package app.feed.api;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the patch hook of the item visibility request, which ModifyVisibilityTask sends itself.
 */
public class VideoDecodeCpuImplLocation {
    public static ChangeQuickRedirect changeQuickRedirect;
}
