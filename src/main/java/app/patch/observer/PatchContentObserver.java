package app.patch.observer;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

/**
 * Watches, in a process other than the main one, the main process's notice that the patches
 * changed.
 */
public class PatchContentObserver extends ContentObserver {
    public volatile Uri lastChange;

    public PatchContentObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        lastChange = uri;
        Log.i("Frankie", "patches changed: " + uri);
    }
}
