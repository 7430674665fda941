package app.download.install;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import app.download.event.CompleteListener;
import app.download.event.DownloadEventConfig;
import app.download.event.DownloadEventModel;
import app.download.event.InstallListener;
import app.download.info.DownloadShortInfo;
import app.sdk.common.download.client.ActivityFinisher;
import app.sdk.download.core.executor.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * One download of the download pool: the bars bound to it (by their id) are told its status. Binding
 * ({@link #start}) only reports the status; a click (event type 2) downloads the file when it is not
 * already downloading or downloaded.
 */
public class DownloadTask {
    static final int IDLE = 0, ACTIVE = 1, FAILED = 2, FINISHED = 3;
    public static final int EVENT_CLICK = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<InstallListener> listeners = new SparseArray<>();
    private Context context;
    private DownloadEventModel model;
    private DownloadEventConfig eventModel;
    private CompleteListener completeListener;
    private long length;
    private long lastUseTime;
    private volatile int status = IDLE;
    private volatile DownloadShortInfo info = new DownloadShortInfo(0, 0, null);

    public DownloadTask setContext(Context context) {
        this.context = context;
        return this;
    }

    public DownloadTask addInstallListener(int id, InstallListener listener) {
        if (listener != null) {
            listeners.put(id, listener);
        }
        return this;
    }

    public DownloadTask setModel(DownloadEventModel model) {
        this.model = model;
        return this;
    }

    public DownloadTask setLength(long length) {
        this.length = length;
        return this;
    }

    public DownloadTask setEventModel(DownloadEventConfig eventModel) {
        this.eventModel = eventModel;
        return this;
    }

    public DownloadTask setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
    }

    public DownloadTask setExtraListener(Object extraListener) {
        return this;
    }

    public DownloadTask setExtraConfig(Object extraConfig) {
        return this;
    }

    /** Event type 2 is a click on the download bar: it downloads, or opens a finished app's installer. */
    public DownloadTask setEventType(int eventType) {
        if (eventType == EVENT_CLICK && status != ACTIVE && status != FINISHED && model != null) {
            download();
        } else if (eventType == EVENT_CLICK && status == FINISHED && info.filePath != null) {
            Context c = context != null ? context : AppSettings.getContext();
            c.startActivity(ActivityFinisher.installIntent(c, new File(info.filePath)));
        }
        return this;
    }

    /** Binds: each bound listener is told the task's current status. */
    public DownloadTask start() {
        lastUseTime = System.currentTimeMillis();
        notifyStatus();
        return this;
    }

    /** Unbinds one bar; true when no bar is left, so the task can go back to the idle pool. */
    public boolean release(int id) {
        listeners.remove(id);
        lastUseTime = System.currentTimeMillis();
        return listeners.size() == 0;
    }

    public boolean isActive() {
        return status == ACTIVE;
    }

    public long getLastUseTime() {
        return lastUseTime;
    }

    public void recycle() {
        listeners.clear();
        context = null;
        model = null;
        eventModel = null;
        completeListener = null;
    }

    private int percent() {
        return info.totalBytes > 0 ? (int) (info.currentBytes * 100 / info.totalBytes) : 0;
    }

    private void notifyStatus() {
        mainHandler.post(() -> {
            for (int i = 0; i < listeners.size(); i++) {
                InstallListener l = listeners.valueAt(i);
                switch (status) {
                    case ACTIVE: l.onDownloadActive(info, percent()); break;
                    case FAILED: l.onDownloadFailed(info); break;
                    case FINISHED: l.onDownloadFinished(info); break;
                    default: l.onIdle();
                }
            }
        });
    }

    private void download() {
        final DownloadEventModel m = model;
        final Context c = context != null ? context : AppSettings.getContext();
        status = ACTIVE;
        mainHandler.post(() -> {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.valueAt(i).onDownloadStart(m, completeListener);
            }
        });
        ThreadPool.getInstance().execute(() -> {
            File file = new File(new File(c.getCacheDir(), "downloads"), m.name != null && !m.name.isEmpty() ? new File(m.name).getName() : Integer.toHexString(m.downloadUrl.hashCode()));
            try {
                file.getParentFile().mkdirs();
                URLConnection connection = new URL(m.downloadUrl).openConnection();
                long total = connection.getContentLengthLong() > 0 ? connection.getContentLengthLong() : length;
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        info = new DownloadShortInfo(done, total, file.getPath());
                        notifyStatus();
                    }
                }
                status = FINISHED;
            } catch (Exception e) {
                status = FAILED;
            }
            notifyStatus();
        });
    }
}
