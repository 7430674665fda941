/*
 * Contract for the side that hosts an Android download service, with T bounded by DownloadService:
 * lifecycle callbacks, foreground state, binding and listener registration. bindService receives
 * the service through a WeakReference, so holding that reference does not keep the service from
 * being collected.
 */
package downloader.engine;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import com.ss.android.socialbase.downloader.downloader.DownloadService;

import downloader.service.app.extension.base.entity.SessionInfo;

import java.lang.ref.WeakReference;

/**
 * Host 层抽象：负责与 Android 框架强耦合的动作。
 */
public interface DownloadServiceHost<T extends DownloadService> {
    void initService();
    void stopService();
    void stopTaskById(int appId);
    IBinder onBind(Intent intent);
    void onDestroy();
    void onStartCommand(Intent intent, int flags, int startId);
    void bindService(WeakReference<T> serviceRef);
    void attachCallback(ServiceMarker callback);
    void startForeground(int appId, Notification notification);
    void setForeground(boolean start);

    boolean isServiceAlive();
    void registerListener(SessionInfo listener);
    void unregisterListener(SessionInfo holder);
    boolean isIdle();
}
