package feed.detail.patch;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Patch hook for the detail requests made by the loaders.
 */
@SuppressWarnings("all")
public class DetailRedirect {

    /**
     * Shared by both loaders; each request path checks it before building its URL.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
