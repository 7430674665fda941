package app.net;

import android.content.Context;

import com.ss.android.common.util.NetworkUtils;

public class NetworkUtils2 {

    /** How a request body is compressed on its way out. */
    public enum Encoding {
        GZIP
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /** The network type as events name it: "wifi", "4g", "mobile"..., or "" with none. */
    public static String getNetworkType(Context context) {
        return NetworkUtils.getNetworkAccessType(context);
    }
}
