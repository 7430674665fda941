package app.net.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.common.util.NetworkUtils;

/**
 * Holds only shared static fields; it declares no behaviour of its own.
 */
public class NetworkTypeCache {
    public static NetworkUtils.NetworkHelper networkHelper;
    public static ChangeQuickRedirect changeQuickRedirect;
}
