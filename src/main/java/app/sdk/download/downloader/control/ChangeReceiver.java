package app.sdk.download.downloader.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives network, boot, download-complete, package and storage broadcasts for the downloader. */
public class ChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
