package app.net;

import android.content.Context;

import com.ss.android.common.util.NetworkUtils;

public class NetworkUtils2 {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
