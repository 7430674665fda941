/*
 * The download SDK's service, which a DownloadServiceHost binds to; written from its callers,
 * which only name it as the host's bound type.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
