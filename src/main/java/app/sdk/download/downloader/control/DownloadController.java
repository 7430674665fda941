package app.sdk.download.downloader.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;

import app.download2.Scheduler;
import app.sdk.download.core.callback.DataSource;
import app.sdk.download.core.callback.NetworkResolver;
import app.sdk.download.core.callback.ReportListener;
import app.sdk.download.core.executor.ThreadPool;
import downloader.engine.DownloadFacade;
import downloader.model.Context2;

/** The download SDK's controller: its set-up parts and the broadcasts it listens to. */
public class DownloadController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile boolean initialized;
    public static volatile boolean receiversRegistered;
    private static final DownloadController INSTANCE = new DownloadController();

    public DataSource dataSource;
    public NetworkResolver networkResolver;
    public Scheduler scheduler;
    public ChangeReceiver changeReceiver;
    public ReportListener reportListener;
    public ThreadPool threadPool;

    public static DownloadController getInstance() {
        return INSTANCE;
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter);
    }

    /** The engine's task for a url (saved to the default path), or null. */
    public Context2 getTaskInfo(Context context, String url) {
        return DownloadFacade.getInstance(context).getTaskByUrl(url, null);
    }
}
