package app.net.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.common.util.NetworkUtils;

/**
 * Holds only shared static fields; it declares no behaviour of its own. networkType is the last
 * network type seen, kept by the network receiver and read by the video holders.
 */
public class NetworkTypeCache {
    public static NetworkUtils.NetworkHelper networkHelper;
    public static NetworkUtils.NetworkType networkType;
    public static ChangeQuickRedirect changeQuickRedirect;
}
