package alog.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The patch hook of ALog's folder lookups.
 */
public class AlogDirs {
    public static ChangeQuickRedirect changeQuickRedirect;
}
