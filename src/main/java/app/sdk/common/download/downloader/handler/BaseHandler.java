package app.sdk.common.download.downloader.handler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import downloader.exception.Error;
import downloader.model.Context2;

/** Shows one download task's state in its notification (status codes: 1 prepare, 2 start, 4 running, -1 failed, -3 done, -4 cancelled). */
public class BaseHandler {
    private static final String CHANNEL = "download";
    public final Context context;
    public final int taskId;
    public final String url;
    public final String path;
    public final String title;
    public final String tag;

    public BaseHandler(Context context, int taskId, String url, String path, String title, String tag) {
        this.context = context;
        this.taskId = taskId;
        this.url = url;
        this.path = path;
        this.title = title;
        this.tag = tag;
    }

    /** A cancelled task's notification goes away; the others show whether it runs, failed or is done. */
    public void onStatus(int status, Context2 task, Error error) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (status == -4) {
            manager.cancel(taskId);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
        }
        String text = status == -3 ? "下载完成" : status == -1 ? "下载失败" : "下载中";
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL)
                : new Notification.Builder(context);
        Notification notification = builder
                .setSmallIcon(status == -3 ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(status > 0)
                .build();
        manager.notify(taskId, notification);
    }
}
