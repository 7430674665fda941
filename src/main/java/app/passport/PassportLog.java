package app.passport;

import android.util.Log;

/** The sign-in SDK's log. */
public class PassportLog {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
